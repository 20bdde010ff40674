package com.app.shanghai.metro.ui.lead;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

/**
 * The lead pages the splash agent opens on a first run (SP int isFirstLead still 0). The last page
 * carries the start button: it marks the lead as seen, so later starts go straight to
 * MainActivity, and opens MainActivity with the deep link url the splash passed on, if any.
 */
public class LeadActivity extends BaseActivity {

    private static final int[] LEAD_PAGES = {R.drawable.lead_page_1, R.drawable.lead_page_2, R.drawable.lead_page_3};

    ViewPager vpLead;
    TextView tvStart;

    @Override
    public int getContentLayout() {
        return R.layout.activity_lead;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void setActionBar() {
    }

    @Override
    public void initView() {
        vpLead = (ViewPager) findViewById(R.id.vp_lead);
        tvStart = (TextView) findViewById(R.id.tv_lead_start);
        vpLead.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return LEAD_PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(LeadActivity.this);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(LEAD_PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpLead.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvStart.setVisibility(position == LEAD_PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        tvStart.setOnClickListener(v -> intoMainAct());
    }

    @Override
    public void initData() {
    }

    private void intoMainAct() {
        SharePreferenceUtils.putInt("isFirstLead", 1);
        Intent intent = new Intent(this, MainActivity.class);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }
        startActivity(intent);
        finish();
    }
}
