/*
 * Hosts the safe-range list: it creates SafeRangViewModel with itself as the SafeRangImp callback,
 * fills a SafeListAdapter from each query result, and turns row deletes and switch toggles into a
 * save of the whole edited list. Every save result triggers a quiet reload. SafeRangAddActivity is
 * opened from the add button and for a tapped row, and a reload follows when it returns OK.
 */
package com.melvidor.gps365.activity.safeRang;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.safeRang.add.SafeRangAddActivity;
import com.melvidor.gps365.bean.SafeRangeListBean;
import com.melvidor.gps365.databinding.ActivitySafeRangeListBinding;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class SafeRangeListActivity extends BaseActivity<ActivitySafeRangeListBinding> implements SafeRangImp {

    private SafeRangViewModel mSafeRangeViewModel;
    private SafeListAdapter mAdapter;
    private RecyclerView mRvList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ic_menu_range);
        mSafeRangeViewModel = new SafeRangViewModel(this);
        mAdapter = new SafeListAdapter(new ArrayList<>());
        mRvList = binding.rvList;
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mAdapter);
        initListener();
        // The adapter and its listeners are set up before the first query because
        // showSafeRangeList writes straight into the adapter.
        getData();
    }

    private void initListener() {
        setRightButton(R.drawable.loc_add, view -> {
            // REQUEST_CODE is matched in onActivityResult. The list reloads only when the add screen
            // returns RESULT_OK.
            startActivityForResult(new Intent(mContext, SafeRangAddActivity.class), SafeRangAddActivity.REQUEST_CODE);
        });

        mAdapter.setDeleteCallback(adapterPosition
                -> DialogHelper.showConfirmDialog(mContext, getString(R.string.delete_range_confirm), (dialog, which) -> {
            dialog.dismiss();
            // The change is made on a copy and sent whole, so the displayed rows change only when
            // the save callback reloads them; adapterPosition is the one captured when delete was
            // tapped.
            List<SafeRangeListBean> cloneSafeRanges = getCloneSafeRanges();
            cloneSafeRanges.remove(adapterPosition);
            mSafeRangeViewModel.editSafeRange(cloneSafeRanges);
        }));

        mAdapter.setCheckedChangeListener((buttonView, isChecked, adapterPosition) -> {
            // isPressed filters out the setChecked calls made while rows are bound, so only a user
            // toggle sends a save.
            if (buttonView.isPressed()) {
                List<SafeRangeListBean> cloneSafeRanges = getCloneSafeRanges();
                cloneSafeRanges.get(adapterPosition).setStatus(isChecked ? "3" : "4");
                mSafeRangeViewModel.editSafeRange(cloneSafeRanges);
            }
        });


        mAdapter.setOnItemClickListener((view, viewType, data, position) -> {
            Intent intent = new Intent(mContext, SafeRangAddActivity.class);
            // The tapped position is passed under "EXTRA_POSITION"; the add button opens the same
            // screen without it.
            intent.putExtra("EXTRA_POSITION", position);
            startActivityForResult(intent, SafeRangAddActivity.REQUEST_CODE);
        });


        binding.swipeRefresh.setOnRefreshListener(
                () -> mSafeRangeViewModel.querySafeRanges(false)
        );

    }


    private void getData() {
        mSafeRangeViewModel.querySafeRanges();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SafeRangAddActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            mSafeRangeViewModel.querySafeRanges();
        }
    }


    @Override
    public void showSafeRangeList(List<SafeRangeListBean> data) {
        mAdapter.setDatas(data);
        mAdapter.notifyDataSetChanged();
        // Also stops the pull-to-refresh spinner, since refresh reloads end here.
        binding.swipeRefresh.setRefreshing(false);
    }


    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void onCallbackEdit(boolean isSuccess) {
        // Reloads whether or not the save succeeded, so the list is redrawn from the cache after
        // every save attempt.
        mSafeRangeViewModel.querySafeRanges(false);
    }

    private List<SafeRangeListBean> getCloneSafeRanges() {
        List<SafeRangeListBean> infos = mAdapter.getInfos();
        // A new list, so remove and the save don't touch the adapter's backing list; the beans
        // inside are shared, so setStatus on an element also changes the adapter's item.
        List<SafeRangeListBean> cloneSafeRanges = new ArrayList<>();
        for (SafeRangeListBean safeRange : infos) {
            cloneSafeRanges.add(safeRange);
        }
        return cloneSafeRanges;
    }

}
