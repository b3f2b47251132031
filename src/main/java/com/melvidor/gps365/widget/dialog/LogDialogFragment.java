/*
 * Dialog that lists crash files or log files, with a checkbox on each row for choosing files to
 * share. The tag argument picks the directory: the crash tag reads the crash folder under the
 * app's external files dir, and any other tag reads the directory from LogUtils' config. Row
 * checkboxes add files to mSelectedFile and remove them from it. setData reads that list back, so
 * recycled rows show the right state. Sharing zips the selection into a fresh archive in the
 * cache's compress folder and opens a system chooser for a send intent.
 */
package com.melvidor.gps365.widget.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ZipUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.base.adapter.BaseHolder;
import com.melvidor.gps365.base.adapter.DefaultAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LogDialogFragment extends BaseDialogFragment {

    public static final String TAG_TYPE_LOG = "log";
    public static final String TAG_TYPE_CRASH = "crash";
    @BindView(R.id.list)
    RecyclerView mList;

    private final String FILE_SEP = System.getProperty("file.separator");
    private final String cashDir = Utils.getApp().getExternalFilesDir(null) + FILE_SEP + "crash" + FILE_SEP;
    private final String logDir = LogUtils.getConfig().getDir();

    /**
     * Files the user has ticked; the holders' checkbox listeners change it and shareFile zips it.
     */
    List<File> mSelectedFile = new ArrayList<>();
    List<File> mListFiles;
    MyApdater myApdater;

    private String tag;

    /** For the system, which recreates the dialog with its arguments. */
    public LogDialogFragment() {
    }

    /**
     * Keeps the tag in the arguments rather than a field, so it survives the system recreating the
     * fragment through the empty constructor.
     */
    public LogDialogFragment(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        setArguments(args);
    }

    @Override
    public void create(Bundle savedInstanceState, View view) {
        // Any tag other than the crash tag lists the log directory.
        tag = getArguments().getString("tag");
        if (tag.equals(TAG_TYPE_CRASH)) {
            mListFiles = FileUtils.listFilesInDir(cashDir);
        } else {
            mListFiles = FileUtils.listFilesInDir(logDir);
        }
        myApdater = new MyApdater(mListFiles);
        mList.setAdapter(myApdater);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected Builder builder() {
        return new Builder()
                .canceledOnTouchOutside(true)
                .gravity(Gravity.CENTER)
                .width(ScreenUtils.getAppScreenWidth() - 40);
    }

    @OnClick(R.id.btn_share)
    public void onClickShare() {
        // Dismisses only after shareFile returns; an IOException from zipping leaves the dialog
        // open and shows the error text.
        try {
            shareFile();
            dismiss();
        } catch (IOException e) {
            ToastUtils.showShort(e.toString());
        }
    }

    public void shareFile() throws IOException {
        String dir = PathUtils.getExternalAppCachePath() + File.separator + "compress";
        FileUtils.createOrExistsDir(dir);
        // Empties the compress folder before each share, so only the newest archive stays in the
        // cache.
        FileUtils.deleteFilesInDir(dir);
        if (!CollectionUtils.isEmpty(mSelectedFile)) {
            // Named by the current time in milliseconds, so each share gets a distinct archive
            // name.
            String dest = dir + File.separator + TimeUtils.getNowMills() + ".zip";

            File file = new File(dest);

            Intent intent = new Intent(Intent.ACTION_SEND);

            ZipUtils.zipFiles(mSelectedFile, file);
            Uri uri = UriUtils.file2Uri(file);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                //临时读写权限，参数flag
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }

//设置被分享内容的类型
            intent.setType("application/vnd.ms-excel");

            // setFlags replaces every flag set so far, including the read grant added above, which
            // is why the grant is added again on the next line.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(intent, "分享文件"));

        } else {
            // With nothing ticked, no archive is made and a toast says so.
            ToastUtils.showShort("分享文件不存在");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_log_dialog;
    }

    /**
     * Adapter over the listed files, one item_crash_log row per file, bound through MyHolder.
     */
    public class MyApdater extends DefaultAdapter<File> {

        public MyApdater(List<File> infos) {
            super(infos);
        }

        @Override
        public BaseHolder<File> getHolder(View v, int viewType) {
            return new MyHolder(v);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_crash_log;
        }
    }

    public class MyHolder extends BaseHolder<File> {
        @BindView(R.id.tv_file_name)
        TextView mTvFileName;
        @BindView(R.id.cx)
        CheckBox mCx;

        public MyHolder(View itemView) {
            super(itemView);
            // getAdapterPosition maps the toggled row back to its file in mListFiles; this
            // listener also fires when setData sets the box.
            mCx.setOnCheckedChangeListener((compoundButton, b) -> {
                File file = mListFiles.get(getAdapterPosition());
                if (b) {
                    // Binding a selected file's row checks its box again; it is listed once.
                    if (!mSelectedFile.contains(file)) {
                        mSelectedFile.add(file);
                    }
                } else {
                    // Unticking removes the file; removing a file that is not in the list changes
                    // nothing.
                    mSelectedFile.remove(file);
                }
            });
        }

        @Override
        public void setData(File data, int position) {
            mTvFileName.setText(data.getName());
            // Restores the tick from the selection, since a recycled row keeps the previous row's
            // box state otherwise.
            mCx.setChecked(mSelectedFile.contains(data));
        }
    }
}
