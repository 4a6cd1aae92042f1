/*
 * Shows one image from a URL in a photo view; a tap closes the host activity, and a long press
 * offers to save the image. Saving downloads the URL with FileDownloader to a path from
 * FileUtil.getImgFile, stores that path through PsImgUtil and asks the media scanner to index the
 * file, with a progress dialog shown from connection to the end. The URL comes from the fragment
 * arguments under "url", set by newInstance and read in initHeaderView; setData loads it, so it
 * must run after that read.
 */
package com.norretia.cutout.ui.require;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norretia.cutout.base.BaseFragment;
import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.databinding.ImageDetailFragmentBinding;
import com.norretia.cutout.db.PsImgInfo;
import com.norretia.cutout.db.PsImgUtil;
import com.norretia.cutout.util.FileUtil;
import com.norretia.cutout.widget.dialog.ActionSheetDialog;
import com.norretia.cutout.widget.dialog.MyProgressDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

public class RequireImageDetailFragment extends BaseFragment{

    ImageDetailFragmentBinding binding;

    private String mImageUrl;

    /**
     * Use this rather than the constructor so the URL is kept in the arguments when the fragment
     * is recreated; the "url" key must match initHeaderView.
     */
    public static RequireImageDetailFragment newInstance(String imageUrl) {
        
        RequireImageDetailFragment f = new RequireImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        binding = ImageDetailFragmentBinding.inflate(inflater, container,false);
        return binding.getRoot();
    }

    @Override
    public void initHeaderView() {
        // Null when the fragment was created without arguments.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;

        binding.photoView.setOnLongClickListener(view -> {
            save();
            // Returning false leaves the long press unconsumed.
            return false;
        });

    }

    @Override
    protected void onViewClicked() {
        // Closes the whole hosting activity, not only this page.
        binding.photoView.setOnClickListener(view -> getActivity().finish());
    }

    private void save(){
        new ActionSheetDialog(mContext).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("保存到相册", ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            // Downloads the URL this page was created with.
                            downLoadImage(mImageUrl);
                        }).show();

    }

    private void downLoadImage(String url) {

        // Created here but shown only once the download connects.
        MyProgressDialog dialog = new MyProgressDialog(mContext, "请稍后");

        // The same path is the download target, the stored record and the file given to the
        // scanner.
        final String path = FileUtil.getImgFile().getAbsolutePath();

        FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new FileDownloadListener() {

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        dialog.show();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {

                        PsImgInfo entity = new PsImgInfo(null,path);
                        PsImgUtil.getInstance().addImg(entity);

                        // Any failure of the scan request is ignored; the dialog is still closed
                        // and success is still shown.
                        try {
                            //通知相册更新
                            MediaScannerConnection.scanFile(mContext, new String[] { path }, null,
                                    (scannedPath, uri) -> {

                                    });
                        } catch (Exception e) {
                        }
                        dialog.dismiss();
                        showShortToast("保存成功");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Paused, error and warn only close the dialog; no message is shown for
                        // them.
                        dialog.dismiss();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        dialog.dismiss();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        dialog.dismiss();
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                    }
                }).start();
    }

    @Override
    protected void loadData(View view) {
        initView();
    }

    @Override
    public void initView() {
        setData();
    }

    @Override
    public void setData() {
        // Loaded with the application context and fit-center scaling, so the whole image fits
        // inside the view.
        Glide.with(MyApp.getContext())
                .load(mImageUrl)
                .apply(RequestOptions.fitCenterTransform())
                .into(binding.photoView);
    }

    @Override
    protected void initStateBar() {

    }

}
