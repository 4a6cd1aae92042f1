/*
 * Search screen with a keyword history. A ViewFlipper holds a history page at index 0 and a
 * results page hosting a single ModeFragment. A keyword comes either from the keyboard's search
 * action or from a tapped history chip. Both paths set key and call search, which saves it to the
 * comma-separated "search_history" preference, rebuilds the chips, passes the key to the fragment
 * and flips to results once. The back button flips back to history, or finishes when already
 * there. The clear button empties the stored history after a confirmation dialog.
 */
package com.norretia.cutout.ui.mode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.databinding.ModeSearchActivityBinding;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModeSearchActivity extends BaseActivity {

    ModeSearchActivityBinding binding;
    /**
     * Caps both how many keywords save keeps and how many chips setHistory draws.
     */
    private int maxSize = 20;

    private ModeFragment modeFragment;
    /**
     * Last keyword to search for; search, save and the chip click handlers all read it.
     */
    private String key;
    /**
     * Which ViewFlipper child is showing: 0 for history, 1 for results. search and the back button
     * keep it in step with showNext and showPrevious.
     */
    private int curPage = 0;
    @Override
    protected View getLayoutRes() {
        binding = ModeSearchActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.white));
        ScreenUtil.setMargins(binding.llTitle,0, ScreenUtil.getStatusHeight(this),0,0);

        binding.etSearch.setOnEditorActionListener((v1, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                // Every space is stripped, so "red car" is searched and saved as "redcar".
                key = binding.etSearch.getText().toString().replace(" " ,"");
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                search();
                return true;
            }
            return false;
        });

        // The result fragment starts with an empty keyword and is added only once; after a
        // configuration change the restored one is kept. Each search updates it through setKey
        // rather than replacing it.
        FragmentManager fragmentManager=getSupportFragmentManager();
        modeFragment = (ModeFragment) fragmentManager.findFragmentById(R.id.content_view);
        if (modeFragment == null) {
            modeFragment = new ModeFragment(new ModeKeyEntity(""));
            FragmentTransaction transaction=fragmentManager.beginTransaction();
            transaction.add(R.id.content_view,modeFragment,"");
            transaction.commit();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        setHistory();
    }

    @Override
    protected void setData() {

    }

    /**
     * Rebuilds the chip row from the stored history, in the order save leaves it, newest first.
     * Old chips are removed first, so calling this after each save does not duplicate them.
     */
    private void setHistory(){
        binding.historyList.removeAllViews();
        String history = MainUtil.getInstance().getString("search_history");
        List<String> list;
        // A missing or empty value yields no chips. Otherwise split drops the trailing empty
        // string left by the final comma, so "b,a,c," gives three entries.
        if (isEmpty(history))  list = new ArrayList<>();
        else
            list = Arrays.asList(history.split(","));

        int margin = ScreenUtil.dp2px(this,5);
        int padding = ScreenUtil.dp2px(this,10);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        // Only the first maxSize entries are drawn; for example, 25 stored entries would give 20
        // chips.
        int count = list.size() > maxSize ? maxSize : list.size();
        for (int i = 0; i < count; i++) {
            TextView item = new TextView(this);
            item.setText(list.get(i));
            item.setTextColor(getResources().getColor(R.color.grey3));
            item.setTextSize(12);
            item.setSingleLine();
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setBackgroundResource(R.drawable.circle_bar_bgg);
            item.setPadding(padding, margin, padding, margin);
            // Tapping a chip reruns its keyword; save then moves it to the front and setHistory
            // redraws the row.
            item.setOnClickListener(v -> {
                key = item.getText().toString();
                binding.etSearch.setText(key);
                search();
            });

            binding.historyList.addView(item, params);
        }
    }

    // Moves the keyword to the front of the stored history, keeping at most maxSize entries
    private void save(String key){
        // Empty keywords, and those holding the separator comma, are never stored. The first
        // stored keyword has no trailing comma, and later saves add one; split drops trailing
        // empty strings, so both forms read back the same.
        if (isEmpty(key) || key.contains(",")) return;
        String history = MainUtil.getInstance().getString("search_history");
        if (isEmpty(history))  MainUtil.getInstance().putString("search_history", key);
        else{
            List<String> list = new ArrayList<>();
            String[] keywords = history.split(",");
            int len = keywords.length;
            boolean isSave = false;
            // Old entries are copied in order, except that a match of key goes to index 0 instead.
            // On the last entry, or the maxSize-th, a key that never matched is inserted at the
            // front. For example, history "a,b,c," with key "b" gives "b,a,c,", and with key "d"
            // gives "d,a,b,c,".
            for (int i=0; i<len; i++){
                String keyword = keywords[i];
                if (keyword.equals(key)) {
                    isSave = true;
                    list.add(0, key);
                }else if (!isEmpty(keyword)) list.add(keyword);
                if ((i == len - 1 || i == maxSize -1) && !isSave) list.add(0, key);
                // With 20 entries stored and a new key, the front insert on the 20th entry makes
                // 21 items, and subList keeps the first 20, dropping the oldest.
                if (list.size() >= maxSize){
                    list = list.subList(0, maxSize);
                    break;
                }
            }
            StringBuilder sb = new StringBuilder();
            for (String keyword : list){
                sb.append(keyword).append(",");
            }
            MainUtil.getInstance().putString("search_history", sb.toString());
        }
    }

    /**
     * The history is saved and redrawn before the fragment gets the key. The flip, with its
     * right-in/left-out animation, happens only from the history page; later searches on the
     * results page just update the fragment.
     */
    private void search(){
        save(key);
        setHistory();
        modeFragment.setKey(key);
        if (curPage == 0){
            binding.viewFlipper.setInAnimation(this, R.anim.anim_right_in);
            binding.viewFlipper.setOutAnimation(this, R.anim.anim_left_out);
            binding.viewFlipper.showNext();
            curPage = 1;
        }
    }

    @Override
    public void onViewClicked() {
        binding.tvBack.setOnClickListener(v->{
            // From results, back returns to the history page with the reverse animation instead of
            // leaving the screen.
            if (curPage == 0){
                finish();
            }else {
                binding.viewFlipper.setInAnimation(this, R.anim.anim_left_in);
                binding.viewFlipper.setOutAnimation(this, R.anim.anim_right_out);
                binding.viewFlipper.showPrevious();
                curPage = 0;
            }
        });

        binding.imgClear.setOnClickListener(v->{
            AlertDialog alertDialog = new AlertDialog(this);
            alertDialog.builder();
            alertDialog.setMsg("是否删除搜索记录？");
            alertDialog.setCancelable(false);
            // The clear action sits on the negative button. It writes an empty history and calls
            // loadData, which redraws the now empty chip row.
            alertDialog.setNegativeButton("确定", v1 -> {
                alertDialog.dismiss();
                MainUtil.getInstance().putString("search_history", "");
                loadData();
            });
            alertDialog.setPositiveButton("取消", v1 -> {
                alertDialog.dismiss();
            });
            alertDialog.show();
        });
    }
}
