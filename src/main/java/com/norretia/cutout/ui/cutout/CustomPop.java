/*
 * Popup for picking which parts of an image a custom cutout should keep, shown as a two-column
 * grid of 22 options. On creation it restores earlier choices from the entity's stored JSON. It
 * then applies a rule: choosing entry 0 (key Head,Body) clears and disables every entry whose
 * isPerson is true, and choosing entry 1 (Head) clears and disables every entry whose isHead is
 * true. The same rule runs again after each tap. Confirm writes each chosen key as "key":true into
 * a JSON object and passes it to the OnClose callback. The constructor uses binding after
 * super(context) returns, so it relies on onViewCreated having set it during that call.
 */
package com.norretia.cutout.ui.cutout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.databinding.CustomPopBinding;
import com.norretia.cutout.ui.util.ImgPsEntity;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 自定义弹窗
 */
public class CustomPop extends BasePop {
    CustomPopBinding binding;
    /**
     * List order matters: indexes 0, 1 and 2 are read directly as the Head,Body, Head and Body
     * entries.
     */
    List<CustomEntity> data;

    public CustomPop(Context context, ImgPsEntity entity) {
        super(context);
        data = new ArrayList<>(Arrays.asList(
                new CustomEntity("人像", "(包含头部及身体)", "Head,Body",false,false),//选择：name:人像 info:(包含头部及身体) key:Head,Body
                new CustomEntity("头部", "(包含所有头部元素)", "Head",true,false),
                new CustomEntity("身体", "(包含脖子)", "Body",true,false),
                new CustomEntity("面部", "(不包含五官及头发)", "Face",true,true),
                new CustomEntity("头发", "", "Hair",true,true),
                new CustomEntity("鼻子", "", "Nose",true,true),
                new CustomEntity("左眉", "", "LeftEyebrow",true,true),
                new CustomEntity("右眉", "", "RightEyebrow",true,true),
                new CustomEntity("左眼", "", "LeftEye",true,true),
                new CustomEntity("右眼", "", "RightEye",true,true),
                new CustomEntity("上唇", "", "UpperLip",true,true),
                new CustomEntity("下唇", "", "LowerLip",true,true),
                new CustomEntity("牙齿", "", "Tooth",true,true),
                new CustomEntity("口腔", "(不包含牙齿)", "Mouth",true,true),
                new CustomEntity("左耳", "", "LeftEar",true,true),
                new CustomEntity("右耳", "", "RightEar",true,true),
                new CustomEntity("帽子", "", "Hat",false,false),
                new CustomEntity("头饰", "", "Headdress",false,false),
                new CustomEntity("耳环", "", "Earrings",false,false),
                new CustomEntity("项链", "", "Necklace",false,false),
                new CustomEntity("随身物品", "(伞/包/手机等)", "Belongings",false,false),
                new CustomEntity("背景", "", "Background",false,false)
        ));
        // Restores earlier choices by matching each key as a quoted JSON key in the entity's
        // stored JSON, so that Head does not match inside Headdress.
        for (CustomEntity customEntity : data) {
            if(entity.getCustomJson().contains("\"" + customEntity.getKey() + "\"")){
                customEntity.setChose(true);
            }
        }
        // Confirming entry 0 writes its key split into Head and Body, and the quoted "Head,Body"
        // never appears in the JSON, so this is how entry 0 is restored; for example,
        // {"Head":true,"Body":true} matches entries 1 and 2, and this line then chooses entry 0.
        if(data.get(1).isChose() && data.get(2).isChose()){
            data.get(0).setChose(true);
        }
        // If entry 0 is chosen, every isPerson entry is unchosen and disabled, which may include
        // entries that matched just above; all other entries are enabled. The click handler has
        // the same rule, so the two must be changed together.
        if (data.get(0).isChose()) {//现有人像
            for (CustomEntity customEntity : data) {
                if (customEntity.isPerson()) {
                    customEntity.setChose(false);
                    customEntity.setEnable(false);
                } else {
                    customEntity.setEnable(true);
                }
            }
        } else if (data.get(1).isChose()) {//选择头部
            for (CustomEntity customEntity : data) {
                if (customEntity.isHead()) {
                    customEntity.setChose(false);
                    customEntity.setEnable(false);
                } else {
                    customEntity.setEnable(true);
                }
            }
        }

        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        CustomAdapter adapter = new CustomAdapter(R.layout.custom_item, data);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            CustomEntity customEntity = data.get(position);
            // Disabled entries are not toggled; the tap only shows a toast.
            if (customEntity.isEnable()) {
                // After the toggle, the rule is applied again from the new state; unlike the
                // constructor, a third branch enables every entry when neither entry 0 nor entry 1
                // is chosen.
                customEntity.setChose(!customEntity.isChose());
                if (data.get(0).isChose()) {//现有人像
                    for (CustomEntity entity1 : data) {
                        if (entity1.isPerson()) {
                            entity1.setChose(false);
                            entity1.setEnable(false);
                        } else {
                            entity1.setEnable(true);
                        }
                    }
                } else if (data.get(1).isChose()) {//选择头部
                    for (CustomEntity entity1 : data) {
                        if (entity1.isHead()) {
                            entity1.setChose(false);
                            entity1.setEnable(false);
                        } else {
                            entity1.setEnable(true);
                        }
                    }
                } else {
                    for (CustomEntity entity1 : data) {
                        entity1.setEnable(true);
                    }
                }
                // One tap can change the enabled and chosen state of many rows, so the whole grid
                // is redrawn.
                adapter.notifyDataSetChanged();
            } else {
                showShortToast("需先去掉“人像”以及“头部”勾选");
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        binding = CustomPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.custom_pop));
        setPopupGravity(Gravity.CENTER);
        // The popup is 90% of the screen height and width, truncated to whole pixels.
        setHeight((int) (ScreenUtil.getScreenHeight(context) * 0.9));
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.9));
        setBackground(R.color.black_t10);
    }

    @Override
    protected void initView() {
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvSure.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder("");
            for (CustomEntity entity : data) {
                if (entity.isChose()) {
                    // A comma-separated key adds one JSON member per part; for example, choosing
                    // entry 0 and Hat gives {"Head":true,"Body":true,"Hat":true}, in list order.
                    for (String s : entity.getKey().split(",")) {
                        sb.append("\"");
                        sb.append(s);
                        sb.append("\":true,");
                    }
                }
            }
            // This drops the trailing comma; with nothing chosen, the result is "{}".
            if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
            String json = "{" + sb.toString() + "}";
            LogUtil.e(json);

            // The callback is optional, and the popup is dismissed whether or not one is set.
            if (onClose != null) {
                //回调
                onClose.chose(json);
            }
            dismiss();
        });
    }


    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    /**
     * Public, so it can be set directly as well as through setOnClose.
     */
    public OnClose onClose;

    public interface OnClose {
        void chose(String json);
    }
}
