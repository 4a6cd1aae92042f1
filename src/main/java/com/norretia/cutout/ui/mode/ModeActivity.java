/*
 * Shows template categories as tabs over a pager. loadData requests the category list, parses it
 * into ModeKeyEntity items and, on success, stores them in mData and calls initView. initView
 * builds one tab per category, hands the same list to the pager adapter and ties the tab strip to
 * the pager. A parse or network failure ends in a toast and leaves the screen without tabs. The
 * back button closes the screen and the search field opens ModeSearchActivity.
 */
package com.norretia.cutout.ui.mode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.databinding.ModeActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.ScreenUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类说明：模板
 */
public class ModeActivity extends BaseActivity {
    /**
     * Set in getLayoutRes. Every other method reads it, so inflation has to come first.
     */
    ModeActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = ModeActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.white));
        // The title row is pushed down by the status bar height so it is not drawn under the
        // status bar.
        ScreenUtil.setMargins(binding.llTitle, 0, ScreenUtil.getStatusHeight(this), 0, 0);
    }

    @Override
    protected void loadData() {

        // On Android, Retrofit delivers these callbacks on the main thread, which initView needs
        // because it touches views.
        RetrofitUtil.getRequest().getModeType(1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A missing body throws NullPointerException here, which the catch below
                    // answers with the load failure toast.
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    // A body that does not parse as a result gets a different toast from a thrown
                    // error.
                    if (result == null) {
                        showShortToast(R.string.data_fail);
                        return;
                    }
                    if (result.isSuccess()) {
                        // The anonymous TypeToken subclass keeps the element type ModeKeyEntity,
                        // which a plain List.class would lose to erasure.
                        Type listType = new TypeToken<List<ModeKeyEntity>>() {
                        }.getType();
                        List<ModeKeyEntity> list = parseData(json, listType);
                        if (list == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        // mData must be set before initView runs, because initView loops over it.
                        mData = list;
                        initView();

                    } else {
                        result.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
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
        // One tab per category, titled with its name, in list order.
        for (ModeKeyEntity mode : mData) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(mode.getName());
            binding.tabLayout.addTab(tab);
        }
        binding.viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), mData));
        // post defers linking the pager to a later pass of the main thread's queue. scrollTo then
        // returns the tab strip to its start.
        binding.tabLayout.post(() -> {
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            binding.tabLayout.scrollTo(0, 0);
        });
        binding.tabLayout.setTabMode(TabLayout.MODE_AUTO);
        // A selected tab shows a custom view inflated from tab_item with the tab's text.
        // Unselecting removes it, so only the selected tab uses that layout.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LayoutInflater factory = LayoutInflater.from(ModeActivity.this);
                // With no parent given, the root's layout attributes from tab_item are not
                // applied.
                TextView tabView = (TextView) factory.inflate(R.layout.tab_item, null);
                tabView.setText(tab.getText());
                tab.setCustomView(tabView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {
        binding.imgBack.setOnClickListener(v -> finish());
        binding.tvSearch.setOnClickListener(v -> {
            startActivity(ModeSearchActivity.class);
        });
    }

    /**
     * Filled only by a successful loadData.
     */
    private List<ModeKeyEntity> mData;

}
