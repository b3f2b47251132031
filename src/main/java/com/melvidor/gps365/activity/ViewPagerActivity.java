/*
 * Full-screen pager of chat images. The intent passes a list of file names under "imagepath" and a
 * starting index under "position". ButterKnife fills vp and tvPager, initData installs PicAdapter
 * and jumps to the index, and a page listener keeps the "current/total" counter in tvPager in
 * step. Each page is an ImageView that Picasso fills from the chat data folder.
 */
package com.melvidor.gps365.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.melvidor.gps365.R;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.IOUtils;

import java.io.File;
import java.util.ArrayList;

public class ViewPagerActivity extends BaseActivity {


    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tvPager)
    TextView tvPager;
    private PicAdapter picAdapter;
    private ArrayList<String> imgLists;
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
        setContentView(R.layout.vpager);

        // Must follow setContentView so the bound views exist; vp and tvPager stay null until this
        // call.
        ButterKnife.bind(this);

        imgLists = (ArrayList<String>) getIntent().getSerializableExtra("imagepath");

        position = getIntent().getIntExtra("position", 0);

        // position is zero-based and the counter is one-based: position 0 of 5 images shows "1/5".
        tvPager.setText((position+1) + "/" + imgLists.size());

        initData();
    }

    public void initData() {

        picAdapter = new PicAdapter();
        vp.setAdapter(picAdapter);

        // Set after the adapter, so the index is checked against getCount.
        vp.setCurrentItem(position);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the pager's current item and adds one, so the third page of five shows
                // "3/5".
                int index = vp.getCurrentItem()+1;

                tvPager.setText(index + "/" + imgLists.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public class PicAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {//生成视图
            ImageView iv = new ImageView(ViewPagerActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // Entries are file names relative to the chat folder. For example, "a.jpg" becomes
            // DataLoc(..., "chat") + "/a.jpg".
            File file = new File(IOUtils.DataLoc(ViewPagerActivity.this, "chat") + "/" + imgLists.get(position));
            Picasso.with(ViewPagerActivity.this).load(file).into(iv);
            container.addView(iv);

            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view when the pager drops it; a new ImageView is built if the
            // page comes back.
            container.removeView((View) object);
        }
    }
}
