"""Makes an AAR's aapt2 resources readable by aapt v1: the four textual fixes of BUILD-NOTES.md."""
import os
import re
import sys

root = sys.argv[1]
for dirpath, _, files in os.walk(root):
    for name in files:
        if not name.endswith(".xml"):
            continue
        path = os.path.join(dirpath, name)
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        if os.path.basename(dirpath).startswith("values"):
            def styleable(m):
                body = m.group(0)
                body = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                              lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), body)
                seen = set()

                def once(a):
                    n = a.group(1)
                    if n in seen:
                        return ""
                    seen.add(n)
                    return a.group(0)
                return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', once, body, flags=re.S)
            new = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, new, flags=re.S)
        if os.path.basename(dirpath).startswith("layout"):
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)
