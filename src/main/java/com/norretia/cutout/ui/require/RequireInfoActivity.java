/*
 * Fetches one request's details using the "id" extra and shows its status as the toolbar's right
 * text, its title, its remark and a six-column grid of its pictures. The pictures arrive as one
 * string of addresses joined by "||", as RequireActivity builds them, and are split back into a
 * list; tapping one opens RequireImagePagerActivity at that index. The grid is set up only after a
 * successful reply, because setData reads mData.
 */
package com.norretia.cutout.ui.require;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.databinding.RequireInfoActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.ScreenUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequireInfoActivity extends BaseActivity {

    RequireInfoActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = RequireInfoActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    
    /**
     * Null until the detail request succeeds.
     */
    private RequireEntity mData;

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("消息详情");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());
        binding.includeToolbar.titleBar.isShowRightTextView(true);
    }

    @Override
    protected void loadData() {

        // Sent as given, even when the extra is missing.
        String id = getIntent().getStringExtra("id");
        RetrofitUtil.getRequest()
                .getRequireDetail(id)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A null body throws here and is answered by the load failure toast in
                            // the catch.
                            String body = response.body().string();
                            LogUtil.e(body);
                            ResultEntity result = parseResult(body);
                            if (result == null) {
                                showShortToast(R.string.data_fail);
                                return;
                            }
                            if (result.isSuccess()) {
                                // The same body is mapped straight onto RequireEntity, not a
                                // nested field of the result.
                                RequireEntity entity = GsonUtil.getInstance().fromJson(body, RequireEntity.class);
                                // A null entity ends here with no message and an empty screen.
                                if (entity == null) return;
                                mData = entity;
                                initView();
                            } else {
                                showShortToast(result.getMsg());
                            }
                        }catch (IOException | NullPointerException | JsonSyntaxException e){
                            e.printStackTrace();
                            showShortToast(R.string.load_result_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });

    }

    @Override
    protected void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        binding.recyclerView.setLayoutManager(layoutManager);
        setData();
    }

    @Override
    protected void setData() {
        binding.includeToolbar.titleBar.setRightText(mData.getZt());
        binding.tvTitle.setText(mData.getTitle());
        binding.tvContent.setText(mData.getBeizhu());

        List<String> list = new ArrayList<>();
        // Splitting "a||b||" gives ["a", "b"], since split drops trailing empty strings; the
        // length check removes empty pieces left elsewhere, such as the first one from "||a".
        String[] strings = mData.getPic().split("\\|\\|");
        for (String s : strings) {
            if (s.length()>0){
                list.add(s);
            }
        }
        // Same adapter as the upload screen but with the img_item layout; no entry is empty here,
        // so no add icon appears.
        ImgSmallAdapter adapter = new ImgSmallAdapter(this, R.layout.img_item, list);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, RequireImagePagerActivity.class);
            // The cast holds because list was created as an ArrayList above.
            intent.putStringArrayListExtra("path", (ArrayList<String>) list);
            // The tapped index becomes the pager's starting page.
            intent.putExtra("id", position);
            startActivity(intent);

        });
    }

    @Override
    protected void onViewClicked() {

    }
}
