/*
 * Fetches a list of request entries and shows one row each; tapping a row, when LoginUtil.isLogin
 * allows, opens RequireInfoActivity with that entry's getXid value under "id". No adapter is
 * attached until a reply parses successfully, since setData hands mData to it directly.
 */
package com.norretia.cutout.ui.require;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.databinding.RequireListActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.LoginUtil;
import com.norretia.cutout.util.ScreenUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequireListActivity extends BaseActivity {

    RequireListActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = RequireListActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    
    /**
     * Null until the list request succeeds; rows and clicks both read it.
     */
    private List<RequireEntity> mData;

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("系统消息");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());
    }

    @Override
    protected void loadData() {
        // Runs asynchronously; the screen stays blank until onResponse calls initView.
        RetrofitUtil.getRequest()
                .getRequireList()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A null body throws here and the catch shows the load failure toast.
                            String body = response.body().string();
                            LogUtil.e(body);
                            // Checks the envelope first; a null result gets the data_fail toast.
                            ResultEntity result = parseResult(body);
                            if (result == null) {
                                showShortToast(R.string.data_fail);
                                return;
                            }
                            if (result.isSuccess()) {
                                // A TypeToken keeps the element type RequireEntity, which a plain
                                // List class would lose to erasure.
                                Type type = new TypeToken<List<RequireEntity>>() {}.getType();
                                List<RequireEntity> list = parseData(body,type);
                                // A null list ends quietly, with no toast and no adapter attached.
                                if (list == null) return;
                                mData = list;
                                initView();
                            } else {
                                // The server's message is shown when it reports failure.
                                showShortToast(result.getMsg());
                            }
                        }catch (IOException | NullPointerException | JsonSyntaxException e){
                            e.printStackTrace();
                            showShortToast(R.string.load_result_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failures get the same toast as unreadable bodies.
                        showShortToast(R.string.load_result_fail);
                    }
                });

    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        setData();
    }

    @Override
    protected void setData() {
        RequireAdapter adapter = new RequireAdapter(R.layout.require_item, mData);
        binding.recyclerView.setAdapter(adapter);
        // Shown when the server returns an empty list; inflating it needs the attached list.
        adapter.setEmptyView(R.layout.view_empty_require);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Nothing happens on the tap unless isLogin returns true.
            if (LoginUtil.isLogin(this)){
                // position indexes mData, the same list the adapter was given, so it picks the
                // tapped row's entry.
                startActivity(RequireInfoActivity.class,"id",mData.get(position).getXid());
            }
        });
    }

    @Override
    protected void onViewClicked() {

    }
}
