/*
 * Builds a tab page whose lower area is a swipeable ViewPager of icon grids, under a header that
 * shows the current device's name and icon from MelviDorApplication. Subclasses supply parallel
 * icon and label arrays plus banner URLs. onCreateView inflates and binds the layout, then
 * onActivityCreated pairs the arrays into MenuItemBean entries and pages them into grids of up to
 * 21 cells in 3 columns. onResume refreshes the header each time the tab returns, and header taps
 * open device screens chosen by Config flags.
 */
package com.melvidor.gps365.base;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.MenuItemBean;
import com.melvidor.gps365.titleact.AddDeviceActivity;
import com.melvidor.gps365.titleact.Agent_DeviceListActivity;
import com.melvidor.gps365.titleact.CustomDetailActivity;
import com.melvidor.gps365.titleact.DetailList;
import com.melvidor.gps365.titleact.DeviceListActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public abstract class TabBaseFragment extends Fragment implements ViewPager.OnPageChangeListener {
    /**
     * These header views are filled by ButterKnife.bind in initView and stay null until
     * onCreateView has run, so initData and onResume depend on that order.
     */
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.ivDeviceList)
    ImageView ivDeviceList;
    @BindView(R.id.ivDeviceicon)
    ImageView ivDeviceicon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.dot_Container)
    LinearLayout dotContainer;
    @BindView(R.id.gd_content)
    LinearLayout gdContent;
    @BindView(R.id.dotGroup)
    LinearLayout dotGroup;
    /**
     * picArr and desArr are read as parallel arrays: entry i of each forms one menu item, so
     * desArr must be at least as long as picArr or initMenuList throws
     * ArrayIndexOutOfBoundsException.
     */
    protected int[] picArr;// icon数组
    protected String[] desArr;// 图标对应描述
    protected List<String> vpUrlLists;// viewPager图片url
    protected List<MenuItemBean> itemBeanList;// 图标+描述
    protected ViewPager mViewPager;
    /**
     * Holds one grid per pager page; the same list object is handed to VPAdapter, so its contents
     * are the pager's pages.
     */
    protected List<MyGridView> gvLists;// 装GridView的List
    protected VPAdapter vpAdapter;// viewPager适配器
    protected Context mContext;
    protected ImageView tvAdd;
    /**
     * One indicator dot per page, indexed by page position; onPageSelected reads this array.
     */
    protected ImageView[] imageViews;
    protected ImageView dotIv;
    protected int next = 0;
    /**
     * pagenum is the most items on one grid page; colnum is the column count, also used to split
     * the parent width in GVAdapter.getView.
     */
    int pagenum = 21;
    int colnum = 3;
    private DeviceInfo device;

    /**
     * Created at construction, so initMenuList can clear it on the first build.
     */
    public TabBaseFragment() {
        gvLists = new ArrayList<MyGridView>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is the host activity; every view and adapter here is built with it, so it is
        // null until onCreate.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return initView();
    }

    /**
     * Clearing gvLists and resetting next before paging makes a second call start again from item
     * 0 instead of appending to the old pages.
     */
    private void initMenuList() {
        itemBeanList = new ArrayList<MenuItemBean>();
        gvLists.clear();
        next = 0;
        for (int i = 0; i < picArr.length; i++) {
            MenuItemBean menuItem = new MenuItemBean();
            menuItem.setIvId(picArr[i]);
            menuItem.setPicDes(desArr[i]);
            itemBeanList.add(menuItem);
        }

        initGridView();
    }

    /**
     * Splits itemBeanList into pages of pagenum items. With 25 items, the first pass has range 21
     * < 25, so items 0–20 form a page and next becomes 21. The second pass has range 42, which is
     * not below 25, and 42 − 25 = 17 ≤ 21, so items 21–24 form the last page and the loop stops.
     * With exactly 21 items, or none, the first pass goes straight to the second branch and builds
     * a single page.
     */
    protected void initGridView() {
        boolean gvFlag = true;
        while (gvFlag) {
            int range = next + pagenum;
            if (itemBeanList.size() != 0
                    && range < itemBeanList.size()) {
                // 还有剩余
                MyGridView gridView = new MyGridView(mContext);
                gridView.setVerticalScrollBarEnabled(false);
                gridView.setNumColumns(colnum);
                List<MenuItemBean> menus = new ArrayList<MenuItemBean>();
                for (int i = next; i < range; i++) {
                    menus.add(itemBeanList.get(i));
                }

                GVAdapter gvAdapter = new GVAdapter(menus);
                gridView.setAdapter(gvAdapter);
                next = range;
                gvLists.add(gridView);
            } else if (range - itemBeanList.size() <= pagenum) {// 不足一页,放在一起
                MyGridView gridView = new MyGridView(mContext);
                gridView.setNumColumns(colnum);
                List<MenuItemBean> menus = new ArrayList<MenuItemBean>();
                for (int i = next; i < itemBeanList.size(); i++) {
                    menus.add(itemBeanList.get(i));
                }

                GVAdapter gvAdapter = new GVAdapter(menus);
                gridView.setAdapter(gvAdapter);
                next = itemBeanList.size() - 1;
                gvLists.add(gridView);
                gvFlag = false;
            } else {
                gvFlag = false;
            }
        }

        // The adapter and ViewPager are created anew on each call and added to gdContent, which
        // must already be bound.
        vpAdapter = new VPAdapter(gvLists);
        mViewPager = new ViewPager(mContext);
        mViewPager.setAdapter(vpAdapter);

        ViewParent p = mViewPager.getParent();
        if (p != null && p instanceof ViewGroup) {
            ((ViewGroup) p).removeView(mViewPager);
        }
        gdContent.addView(mViewPager);
    }

    /**
     * Builds one dot per page with 10 px side margins; the first starts focused to match the
     * pager's initial page 0.
     */
    protected void initDot() {
        imageViews = new ImageView[gvLists.size()];
        for (int i = 0; i < gvLists.size(); i++) {
            dotIv = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(10, 0, 10, 0);
            dotIv.setLayoutParams(params);
            imageViews[i] = dotIv;
            if (i == 0) {
                imageViews[i]
                        .setBackgroundResource(R.drawable.point_focused);
            } else {
                imageViews[i]
                        .setBackgroundResource(R.drawable.point_unfocused);
            }
            dotGroup.addView(imageViews[i]);
        }
    }

    /**
     * An empty name keeps onClick from opening detail screens, because it checks the length of the
     * tvDes text; Config.ERROR is set to true in that case.
     */
    protected void initData() {
        if (MelviDorApplication.currentName != null) {
            tvDes.setText(MelviDorApplication.currentName);
        } else {
            tvDes.setText("");
            Config.ERROR = true;
        }
        // 初始化底下功能列表

        initMenuList();
        initEvent();


    }


    /**
     * The subclass arrays are read here, after onCreateView, because initData writes to bound
     * views and adds the pager to gdContent.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        picArr = initMenuPic();
        desArr = initMenuStr();
        vpUrlLists = initBannerUrl();

        initData();
    }

    protected void initEvent() {

    }


    /**
     * banner图片
     */
    protected abstract List<String> initBannerUrl();

    /**
     * 初始化图片数组
     */
    protected abstract int[] initMenuPic();

    /**
     * 初始化描述数组
     */
    protected abstract String[] initMenuStr();

    // ViewPager适配器
    protected class VPAdapter extends PagerAdapter {
        protected List<MyGridView> GridViewList;// 界面集合

        public VPAdapter(List<MyGridView> GridViewList) {
            this.GridViewList = GridViewList;
        }

        @Override
        public int getCount() {
            return GridViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(GridViewList.get(position));
            MyGridView iv = GridViewList.get(position);
            iv.setSelector(new ColorDrawable(Color.TRANSPARENT));
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing by position relies on GridViewList keeping the order it had when the page
            // was instantiated.
            container.removeView(GridViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    // 底下图标适配器
    public class GVAdapter extends BaseAdapter {

        List<MenuItemBean> menuLists;

        public GVAdapter(List<MenuItemBean> menuLists) {
            super();
            this.menuLists = menuLists;
        }

        @Override
        public int getCount() {
            return menuLists.size();
        }

        @Override
        public Object getItem(int position) {
            return menuLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new item view is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_menu, null);
            ImageView menuPic = view.findViewById(R.id.menuPic);
            TextView menuDes = view.findViewById(R.id.menuDes);

            menuPic.setImageResource(menuLists.get(position).getIvId());
            menuDes.setText(menuLists.get(position).getPicDes());

            // Cell size follows the parent's current size: a 720×800 grid gives 240×200 cells
            // (width / colnum, height / 4). Before the parent is laid out, both values are 0.
            int height = parent.getHeight();
            int width = parent.getWidth();
            int colWidth = width / colnum;
            int rowHeight = height / 4;
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    colWidth, rowHeight);
            view.setLayoutParams(params);
            return view;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Focuses the dot at position and unfocuses every other one; imageViews must hold at least
        // position + 1 dots, as initDot builds them.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[position]
                    .setBackgroundResource(R.drawable.point_focused);
            if (position != i) {
                imageViews[i].setBackgroundResource(R.drawable.point_unfocused);
            }
        }
    }

    @OnClick({R.id.tvDes, R.id.ivDeviceicon, R.id.ivDeviceList, R.id.tvAdd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAdd:
                startActivityWithAnim(new Intent(mContext, AddDeviceActivity.class));
                break;
            case R.id.tvDes:
            case R.id.ivDeviceicon:
                // A detail screen opens only when the header shows a device name; a Config.VIP of
                // "TEST" picks CustomDetailActivity, and any other value picks DetailList.
                if (tvDes.getText().toString().length() > 0) {
                    if (Config.VIP.equals("TEST")) {
                        startActivityWithAnim(new Intent(mContext, CustomDetailActivity.class));
                    } else {
                        startActivityWithAnim(new Intent(mContext, DetailList.class));
                    }

                }
                break;
            case R.id.ivDeviceList:
                if (Config.agent) {
                    startActivityWithAnim(new Intent(mContext, Agent_DeviceListActivity.class));
                } else {
                    startActivityWithAnim(new Intent(mContext, DeviceListActivity.class));
                }

                break;
        }
    }

    /**
     * Resolves through the application context, so it does not need the fragment to be attached.
     */
    public String int2Str(int id) {
        return MelviDorApplication.getContext().getResources().getString(id);
    }

    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to that launch; the new
        // screen slides in from the right.
        getActivity().overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_from_left);
    }

    protected View initView() {
        // tvAdd has no bound field, so it is looked up by hand, though the binding still attaches
        // its click listener. INVISIBLE for agents hides it while keeping its layout space.
        View view = View.inflate(mContext, R.layout.tab_page, null);
        tvAdd = view.findViewById(R.id.tvAdd);
        if (Config.agent) {
            tvAdd.setVisibility(View.INVISIBLE);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        // 更换底下icon和描述
        if (MelviDorApplication.currentName != null) {
            tvDes.setText(MelviDorApplication.currentName);
        } else {
            tvDes.setText("");
            Config.ERROR = true;
        }
        // Values 0–10 map to m0–m10; any other value, including negatives, falls through to m11.
        if (MelviDorApplication.currentIcon == 0) {
            ivDeviceicon.setBackgroundResource(R.drawable.m0);
        } else if (MelviDorApplication.currentIcon == 1) {
            ivDeviceicon.setBackgroundResource(R.drawable.m1);
        } else if (MelviDorApplication.currentIcon == 2) {
            ivDeviceicon.setBackgroundResource(R.drawable.m2);
        } else if (MelviDorApplication.currentIcon == 3) {
            ivDeviceicon.setBackgroundResource(R.drawable.m3);
        } else if (MelviDorApplication.currentIcon == 4) {
            ivDeviceicon.setBackgroundResource(R.drawable.m4);
        } else if (MelviDorApplication.currentIcon == 5) {
            ivDeviceicon.setBackgroundResource(R.drawable.m5);
        } else if (MelviDorApplication.currentIcon == 6) {
            ivDeviceicon.setBackgroundResource(R.drawable.m6);
        } else if (MelviDorApplication.currentIcon == 7) {
            ivDeviceicon.setBackgroundResource(R.drawable.m7);
        } else if (MelviDorApplication.currentIcon == 8) {
            ivDeviceicon.setBackgroundResource(R.drawable.m8);
        } else if (MelviDorApplication.currentIcon == 9) {
            ivDeviceicon.setBackgroundResource(R.drawable.m9);
        } else if (MelviDorApplication.currentIcon == 10) {
            ivDeviceicon.setBackgroundResource(R.drawable.m10);
        } else {
            ivDeviceicon.setBackgroundResource(R.drawable.m11);
        }
        super.onResume();
    }
}
