/*
 * Shows one day's lottery results for three regions as tables built from result markup, with seven
 * date tabs, region icons, digit-filter radio buttons and a second pair of tables from a follow-up
 * lookup. Selecting a tab, picking a date, pulling to refresh and tapping the retry message all
 * call presenter.fetchLottery with the selected tab position as a tag. The presenter answers
 * through showLottery or showError, and both drop replies whose tag no longer matches
 * selectedPosition. An accepted showLottery stores each region's markup, requests findResult for
 * the same date and redraws the visible region; showFindResult then fills the two extra tables.
 * The active region is recorded only by which of the three indicator views is visible, and the
 * click handlers, radio listener and showLottery all read or set it there.
 */
package com.obralix.news.ui.utilities.lottery;

import android.content.res.ColorStateList;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.obralix.news.BaseApplication;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.data.models.DateObj;
import com.obralix.news.data.models.lottery.ListLottery;
import com.obralix.news.data.models.lottery.Lottery;
import com.obralix.news.data.models.lottery.findresult.FindBridge;
import com.obralix.news.ui.main.BackPressHandler;
import com.obralix.news.ui.main.MainActivity;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;
import common.utils.Logger;
import common.utils.NetworkUtils;
import org.jsoup.Jsoup;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view and as the back-press handler that MainActivity holds while this
 * fragment is resumed.
 */
public class LotteryNewsFragment extends BaseFragment<LotteryPresenter> implements LotteryView, BackPressHandler {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    /**
     * One of the three region icons; ButterKnife routes their clicks to the matching
     * onClickLottery methods.
     */
    @BindView(R.id.iv_lottery_mb)
    ImageView mIvMb;
    /**
     * Indicator views under the three region icons. Each click handler makes exactly one of them
     * visible, and that visibility is the only record of the selected region.
     */
    @BindView(R.id.view_mb)
    View mViewMb;
    @BindView(R.id.view_mt)
    View mViewMt;
    @BindView(R.id.view_mn)
    View mViewMn;
    /**
     * Host for the current region's table; each render removes its old child before adding the new
     * table.
     */
    @BindView(R.id.layout_data)
    RelativeLayout mDataLayout;
    @BindView(R.id.iv_lottery_mt)
    ImageView mIvMt;
    @BindView(R.id.iv_lottery_mn)
    ImageView mIvMn;
    /**
     * Made visible only for the north region in showResultsForRegion, and hidden while loading,
     * with no data, or for the other regions.
     */
    @BindView(R.id.ln_first_last)
    LinearLayout mLnFirstLast;
    @BindView(R.id.ln_content_lottery)
    LinearLayout mLlnContentLottery;

    /**
     * Hosts for the two tables that showFindResult builds from the follow-up lookup; showLottery
     * empties them before a new lookup arrives.
     */
    @BindView(R.id.layout_data_pray_one)
    RelativeLayout mDataLayoutPray1;
    @BindView(R.id.layout_data_pray_two)
    RelativeLayout mDataLayoutPray2;
    /**
     * Digit filter: full numbers, last two digits or last three digits. Its listener re-renders
     * the visible region with the matching cut.
     */
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    @BindView(R.id.rad_number_2)
    RadioButton mRadNumber2;
    @BindView(R.id.rad_number_3)
    RadioButton mRadNumber3;
    @BindView(R.id.rad_full)
    RadioButton mRadFull;

    @BindView(R.id.toolbar_back)
    ImageView mIvBack;
    @BindView(R.id.toolbar_calendar)
    ImageView mIvCalendar;

    @BindView(R.id.toolbar_title)
    TextView mTvTitleBar;

    /**
     * Banner ad slot. showError shows it, and a tab change, a refresh or an offline retry hides it
     * again.
     */
    @BindView(R.id.fr_empty_ads)
    ViewGroup mAdHolder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private View rootView;
    /**
     * Raw result markup per region from the last accepted showLottery, at list indexes 0, 1 and 2.
     * The radio listener parses these again on every filter change.
     */
    private String northResult;
    private String centralResult;
    private String southResult;

    /**
     * Set true by an accepted showLottery and false by a rejected one. Region clicks render only
     * when it is true and otherwise hide the table.
     */
    private boolean hasData = false;
    /**
     * Index of the selected date tab. It is also passed as the tag on every fetch, so replies for
     * an earlier tab can be recognised and ignored.
     */
    private int selectedPosition = 0;
    /**
     * Copy of the latest accepted region list, read by showResultsForRegion, which requires
     * exactly three entries.
     */
    List<ListLottery> listLotteries = new ArrayList<>();
    /**
     * The seven DateObj entries behind the tabs, by tab index. setupTabs fills them and every
     * fetch reads its date from here.
     */
    private List<DateObj> dates;

    @BindView(R.id.pb_content_loading)
    ProgressBar pbContentLoading;

    @BindView(R.id.tv_content_message)
    TextView tvContentMessage;

    @BindView(R.id.ll_content_message)
    View vLayoutContentMessage;

    /**
     * Click handler set on the message text by showError. Offline, it shows the error again and
     * then hides the ad slot that showError just revealed. Online, it fetches the selected tab's
     * date again.
     */
    private final View.OnClickListener retryClickListener = view -> {
        if (!NetworkUtils.isConnected(context)) {
            showError(context.getResources().getString(R.string.lbl_try_again), selectedPosition);
            mAdHolder.setVisibility(View.GONE);
            return;
        }
        // The same date is passed both as formatted text and as a Date, with the tab position as
        // the reply tag.
        presenter.fetchLottery(CommonUtils.formatDate(dates.get(selectedPosition).getDateFormat()), dates.get(selectedPosition).getDateFormat(), selectedPosition);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lottery_news, container, false);

        // Binding has to happen first, because setupTabs and setupRadioListener use the bound tab
        // layout, refresh layout and radio group.
        ButterKnife.bind(this, rootView);

        setupTabs();
        setupRadioListener();
        // Installs the bound toolbar as the parent activity's action bar.
        getParentActivity().setSupportActionBar(toolbar);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Registers this fragment with the hosting activity on resume and clears the registration on
     * pause. The cast requires the host to be a MainActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setNewsFragment(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity) getActivity()).setNewsFragment(null);
    }

    /**
     * Pops the parent's fragment back stack and always reports the press as handled.
     */
    @Override
    public boolean handleBackPress() {
        onBack();
        return true;
    }

    /**
     * Returns false independently of handleBackPress, which itself always returns true.
     */
    @Override
    public boolean isBackPressConsumed() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new LotteryPresenterImpl<>(context);
    }

    /**
     * Swaps the table, the north-only panel and the radio group for the progress message panel.
     * hideAllViews also hides the data layout.
     */
    @Override
    public void showLoading() {
        vLayoutContentMessage.setVisibility(View.VISIBLE);
        pbContentLoading.setVisibility(View.VISIBLE);
        mLnFirstLast.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        hideAllViews();
    }

    /**
     * Leaves mDataLayout's visibility unchanged; showLottery and showFindResult set it themselves
     * before or after calling this.
     */
    public void showContent() {
        vLayoutContentMessage.setVisibility(View.GONE);
        pbContentLoading.setVisibility(View.GONE);
        mLlnContentLottery.setVisibility(View.VISIBLE);
        mRadioGroup.setVisibility(View.VISIBLE);
        mDataLayoutPray1.setVisibility(View.VISIBLE);
        mDataLayoutPray2.setVisibility(View.VISIBLE);
    }


    /**
     * Bound to the toolbar back icon, and also used by handleBackPress.
     */
    @OnClick(R.id.toolbar_back)
    public void onBack() {
        getParentActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.toolbar_calendar)
    public void onClickDialog() {
        presenter.showDatePicker();
    }

    /**
     * Makes the north indicator the only visible one, then renders index 0 at full length, or
     * hides the table when no result has been accepted.
     */
    @OnClick(R.id.iv_lottery_mb)
    public void onClickLotteryMb() {
        mViewMb.setVisibility(View.VISIBLE);
        mViewMt.setVisibility(View.GONE);
        mViewMn.setVisibility(View.GONE);

        if (hasData) {
            showResultsForRegion(0, 0);
        } else {
            hideAllViews();
        }

        // If another filter was checked, checking the full button fires the group listener, which
        // redraws the visible region at full length as well.
        mRadFull.setChecked(true);
        mRadNumber2.setChecked(false);
        mRadNumber3.setChecked(false);
        // Resets the filter colours and tints to show the full button as selected.
        updateRadioButtons();
        mTvTitleBar.setText(getResources().getString(R.string.lbl_lottery_mb));
        mTvTitleBar.setTextColor(getResources().getColor(R.color.color_lottery_north));
    }


    /**
     * Same steps as the north handler, for list index 1 and the middle colour and title.
     */
    @OnClick(R.id.iv_lottery_mt)
    public void onClickLotteryMt() {
        mViewMb.setVisibility(View.GONE);
        mViewMt.setVisibility(View.VISIBLE);
        mViewMn.setVisibility(View.GONE);

        if (hasData) {
            showResultsForRegion(1, 0);
        } else {
            hideAllViews();
        }

        mRadFull.setChecked(true);
        mRadNumber2.setChecked(false);
        mRadNumber3.setChecked(false);
        updateRadioButtons();
        mTvTitleBar.setText(getResources().getString(R.string.lbl_lottery_mt));
        mTvTitleBar.setTextColor(getResources().getColor(R.color.color_lottery_middle));
    }

    /**
     * Same steps as the north handler, for list index 2 and the south colour and title.
     */
    @OnClick(R.id.iv_lottery_mn)
    public void onClickLotteryMn() {
        mViewMb.setVisibility(View.GONE);
        mViewMt.setVisibility(View.GONE);
        mViewMn.setVisibility(View.VISIBLE);

        if (hasData) {
            showResultsForRegion(2, 0);
        } else {
            hideAllViews();
        }

        mRadFull.setChecked(true);
        mRadNumber2.setChecked(false);
        mRadNumber3.setChecked(false);
        updateRadioButtons();
        mTvTitleBar.setText(getResources().getString(R.string.lbl_lottery_mn));
        mTvTitleBar.setTextColor(getResources().getColor(R.color.color_lottery_south));
    }

    /**
     * Hides the table, the north-only panel and the filter together, as used when loading or when
     * there is nothing to show.
     */
    private void hideAllViews() {
        mDataLayout.setVisibility(View.GONE);
        mLnFirstLast.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
    }

    /**
     * Resets the filter to "full": pink text on the full button, grey on the others, then checks
     * it. Callers run it before each new fetch so a new result starts unfiltered.
     */
    private void updateRadioButtons() {
        mRadFull.setTextColor(context.getResources().getColor(R.color.pink));
        mRadNumber2.setTextColor(context.getResources().getColor(R.color.grey_white_3));
        mRadNumber3.setTextColor(context.getResources().getColor(R.color.grey_white_3));
        // setButtonTintList exists only from Lollipop, so older devices get just the text colours.
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            mRadFull.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.pink)));
            mRadNumber2.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.grey_white_3)));
            mRadNumber3.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.grey_white_3)));
        }
        mRadFull.setChecked(true);
        mRadNumber2.setChecked(false);
        mRadNumber3.setChecked(false);
    }


    private void setupRadioListener() {
        // Each branch highlights the checked button, then re-renders only the region whose
        // indicator is visible, with cut 0, 2 or 3. It renders straight from the stored markup
        // fields, so the north-only panel's visibility does not change.
        mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rad_full) {
                mRadFull.setTextColor(context.getResources().getColor(R.color.pink));
                mRadNumber2.setTextColor(context.getResources().getColor(R.color.grey_white_3));
                mRadNumber3.setTextColor(context.getResources().getColor(R.color.grey_white_3));
                if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
                    mRadFull.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.pink)));
                    mRadNumber2.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.grey_white_3)));
                    mRadNumber3.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.grey_white_3)));
                }
                if (mViewMb.getVisibility() == View.VISIBLE) renderNorthResult(northResult, 0);
                if (mViewMt.getVisibility() == View.VISIBLE)
                    renderRegionalResult(centralResult, 0);
                if (mViewMn.getVisibility() == View.VISIBLE)
                    renderRegionalResult(southResult, 0);
            } else if (i == R.id.rad_number_2) {
                mRadFull.setTextColor(context.getResources().getColor(R.color.grey_white_3));
                mRadNumber2.setTextColor(context.getResources().getColor(R.color.pink));
                mRadNumber3.setTextColor(context.getResources().getColor(R.color.grey_white_3));
                if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
                    mRadFull.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.grey_white_3)));
                    mRadNumber2.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.pink)));
                    mRadNumber3.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.grey_white_3)));
                }
                if (mViewMb.getVisibility() == View.VISIBLE) renderNorthResult(northResult, 2);
                if (mViewMt.getVisibility() == View.VISIBLE)
                    renderRegionalResult(centralResult, 2);
                if (mViewMn.getVisibility() == View.VISIBLE)
                    renderRegionalResult(southResult, 2);
            } else if (i == R.id.rad_number_3) {
                mRadFull.setTextColor(context.getResources().getColor(R.color.grey_white_3));
                mRadNumber2.setTextColor(context.getResources().getColor(R.color.grey_white_3));
                mRadNumber3.setTextColor(context.getResources().getColor(R.color.pink));
                if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
                    mRadFull.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.grey_white_3)));
                    mRadNumber2.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.grey_white_3)));
                    mRadNumber3.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.pink)));
                }
                if (mViewMb.getVisibility() == View.VISIBLE) renderNorthResult(northResult, 3);
                if (mViewMt.getVisibility() == View.VISIBLE)
                    renderRegionalResult(centralResult, 3);
                if (mViewMn.getVisibility() == View.VISIBLE)
                    renderRegionalResult(southResult, 3);
            }
        });
    }

    // cutNumberTypeId: 0 shows whole numbers, 2 or 3 keeps only that many trailing digits
    private void renderNorthResult(String data, int cutNumberTypeId) {
        // Builds the north table: parses the markup, collects the text of each prize tag, and
        // writes the values into the matching row of a freshly inflated layout.
        Document doc = Jsoup.parse(data);

        // Each prize is read by tag name. extractTagText joins repeated tags with "-", and a
        // missing tag gives an empty string, which leaves that row as inflated.
        String giaidbResult = extractTagText(doc, "giaidb");
        String giai1Result = extractTagText(doc, "giai1");
        String giai2Result = extractTagText(doc, "giai2");
        String giai3Result = extractTagText(doc, "giai3");
        String giai4Result = extractTagText(doc, "giai4");
        String giai5Result = extractTagText(doc, "giai5");
        String giai6Result = extractTagText(doc, "giai6");
        String giai7Result = extractTagText(doc, "giai7");

        // Inflated with a null parent, so the layout's own root parameters are not applied; the
        // next line sets them explicitly.
        LinearLayout parent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_lottery_mien_bac, null, false);
        // Full width, as the regional table: at content width the prize numbers run together.
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // results and layouts are parallel arrays: index i's text goes into the i-th prize row, in
        // the same order as the tags above.
        String results[] = {giaidbResult, giai1Result, giai2Result, giai3Result, giai4Result, giai5Result, giai6Result, giai7Result};

        LinearLayout giaiDBLayout = parent.findViewById(R.id.layout_giaidb);
        LinearLayout giai1Layout = parent.findViewById(R.id.layout_giai1);
        LinearLayout giai2Layout = parent.findViewById(R.id.layout_giai2);
        LinearLayout giai3Layout = parent.findViewById(R.id.layout_giai3);
        LinearLayout giai4Layout = parent.findViewById(R.id.layout_giai4);
        LinearLayout giai5Layout = parent.findViewById(R.id.layout_giai5);
        LinearLayout giai6Layout = parent.findViewById(R.id.layout_giai6);
        LinearLayout giai7Layout = parent.findViewById(R.id.layout_giai7);

        LinearLayout layouts[] = {giaiDBLayout, giai1Layout, giai2Layout, giai3Layout, giai4Layout, giai5Layout, giai6Layout, giai7Layout};


        for (int i = 0; i < results.length; i++) {
            String result = results[i];
            LinearLayout giaiLayout = layouts[i];
            if (!TextUtils.isEmpty(result)) {
                String rs = result;
                // Splits the joined prize text back into one value per cell. For example,
                // "12345-67890" gives two values for the first two text views of the row.
                String[] values = rs.split("-");
                List<TextView> textViews = findTextViews(giaiLayout);
                // A row with more values than text cells is skipped entirely and keeps its
                // inflated content, which avoids an index error on textViews.get(j).
                if (values.length <= textViews.size()) {
                    for (int j = 0; j < values.length; j++) {
                        if (i >= 0) {
                            // With a cut of 0, every value is shown whole. Otherwise the length of
                            // the value decides what is kept.
                            if (cutNumberTypeId > 0) {
                                if (values[j].length() > 3) {
                                    int length = values[j].length();
                                    // Keeps the last cutNumberTypeId characters. For example,
                                    // "12345" with cut 2 becomes substring(3, 5) = "45", and with
                                    // cut 3 it becomes "345".
                                    String substring = values[j].substring(length - cutNumberTypeId, length);
                                    textViews.get(j).setText(substring);
                                } else if (values[j].length() == 3) {
                                    if (cutNumberTypeId == 3) {
                                        textViews.get(j).setText(values[j]);
                                    } else if (cutNumberTypeId == 2) {
                                        // A three-digit value with cut 2 drops its first
                                        // character, so "123" becomes "23". With cut 3 it is shown
                                        // unchanged.
                                        String substring = values[j].substring(1, values[j].length());
                                        textViews.get(j).setText(substring);
                                    }
                                } else {
                                    // Values shorter than three characters are shown as they are,
                                    // whatever the cut.
                                    textViews.get(j).setText(values[j]);
                                }
                            } else {
                                textViews.get(j).setText(values[j]);
                            }
                        } else textViews.get(j).setText(values[j]);
                    }
                }
            }
        }


        // Replaces any previous table, so the container holds at most this one table.
        mDataLayout.removeAllViews();
        mDataLayout.addView(parent, 0);
    }

    /**
     * Builds a middle or south table. It works like renderNorthResult, but has an extra first row
     * of province names, one more prize row, and a layout variant chosen by how many provinces
     * there are.
     */
    private void renderRegionalResult(String data, int cutNumberTypeId) {
        Document doc = Jsoup.parse(data);

        // Province names come first in results and layouts, so index 0 is the name row.
        String namTinh = extractTagText(doc, "tinh");
        String giaidbResult = extractTagText(doc, "giaidb");
        String giai1Result = extractTagText(doc, "giai1");
        String giai2Result = extractTagText(doc, "giai2");
        String giai3Result = extractTagText(doc, "giai3");
        String giai4Result = extractTagText(doc, "giai4");
        String giai5Result = extractTagText(doc, "giai5");
        String giai6Result = extractTagText(doc, "giai6");
        String giai7Result = extractTagText(doc, "giai7");
        String giai8Result = extractTagText(doc, "giai8");

        String results[] = {namTinh, giaidbResult, giai1Result, giai2Result, giai3Result, giai4Result, giai5Result, giai6Result, giai7Result, giai8Result};


        // j first holds the province count from the "-"-joined names, and is used only to pick the
        // layout. No names gives 0.
        int j = 0;
        if (!TextUtils.isEmpty(namTinh)) {
            String[] arr = namTinh.split("-");
            j = arr.length;
        }
        // Four provinces use the four-column layout and three use the three-column one. Any other
        // count, including 0, falls back to the default layout.
        int id = R.layout.layout_lottery_mien_trung;
        if (j == 4) {
            id = R.layout.layout_lottery_mien_trung_4;
        } else if (j == 3) {
            id = R.layout.layout_lottery_mien_trung_3;
        }

        ViewGroup parent = (ViewGroup) LayoutInflater.from(context).inflate(id, null, false);
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout tinhLayout = parent.findViewById(R.id.layout_tinh);
        LinearLayout giaiDBLayout = parent.findViewById(R.id.layout_giaidb);
        LinearLayout giai1Layout = parent.findViewById(R.id.layout_giai1);
        LinearLayout giai2Layout = parent.findViewById(R.id.layout_giai2);
        LinearLayout giai3Layout = parent.findViewById(R.id.layout_giai3);
        LinearLayout giai4Layout = parent.findViewById(R.id.layout_giai4);
        LinearLayout giai5Layout = parent.findViewById(R.id.layout_giai5);
        LinearLayout giai6Layout = parent.findViewById(R.id.layout_giai6);
        LinearLayout giai7Layout = parent.findViewById(R.id.layout_giai7);
        LinearLayout giai8Layout = parent.findViewById(R.id.layout_giai8);

        LinearLayout layouts[] = {tinhLayout, giaiDBLayout, giai1Layout, giai2Layout, giai3Layout, giai4Layout, giai5Layout, giai6Layout, giai7Layout, giai8Layout};


        for (int i = 0; i < results.length; i++) {
            String result = results[i];
            LinearLayout giaiLayout = layouts[i];
            if (!TextUtils.isEmpty(result)) {
                String[] values = result.split("-");
                List<TextView> textViews = findTextViews(giaiLayout);
                if (values.length <= textViews.size()) {
                    // j is reused here as the cell index. Its count value was used only for the
                    // layout choice above.
                    for (j = 0; j < values.length; j++) {

                        // Row 0 holds province names, so the digit cut applies only to prize rows
                        // (i > 0). The cut rules are the same as in renderNorthResult.
                        if (i > 0) {
                            if (cutNumberTypeId > 0) {
                                if (values[j].length() > 3) {
                                    int length = values[j].length();
                                    String substring = values[j].substring(length - cutNumberTypeId, length);
                                    textViews.get(j).setText(substring);
                                } else if (values[j].length() == 3) {
                                    if (cutNumberTypeId == 3) {
                                        textViews.get(j).setText(values[j]);
                                    } else if (cutNumberTypeId == 2) {
                                        String substring = values[j].substring(1, values[j].length());
                                        textViews.get(j).setText(substring);
                                    }
                                } else {
                                    textViews.get(j).setText(values[j]);
                                }
                            } else {
                                textViews.get(j).setText(values[j]);
                            }
                        } else {
                            textViews.get(j).setText(values[j]);
                        }
                    }
                }
            }
        }

        // Replaces the previous table in the shared container, just as the north render does.
        mDataLayout.removeAllViews();
        mDataLayout.addView(parent, 0);
    }

    /**
     * Accepts a result only when the list has at least three regions and the first region has a
     * positive publish time. Otherwise it shows the "no result" message for that position.
     */
    @Override
    public void showLottery(Lottery lottery, Date date, int pos) {
        if (lottery.getData().getListLotteries().size() >= 3 && !lottery.getData().getListLotteries().isEmpty() && lottery.getData().getListLotteries().get(0).getPublishedTime() > 0) {
            Logger.d("currentPos: " + selectedPosition + " =========== pos: " + pos);
            Logger.d("onSuccessData =====");
            // A reply tagged with a tab other than the current one is dropped. This check runs
            // only after the content checks above pass.
            if (pos != selectedPosition) {
                return;
            }

            hasData = true;
            mDataLayout.setVisibility(View.VISIBLE);
            // Starts the follow-up lookup for the same date in ISO format. Its answer arrives in
            // showFindResult or showFindError.
            presenter.findResult(CommonUtils.formatDateIso(date), "4", "1");
            // Region markup is taken by fixed position: 0 north, 1 middle, 2 south, matching the
            // cases in showResultsForRegion.
            northResult = lottery.getData().getListLotteries().get(0).getData();
            centralResult = lottery.getData().getListLotteries().get(1).getData();
            southResult = lottery.getData().getListLotteries().get(2).getData();

            // The list is cleared and refilled in place, so the field always points to the same
            // list object.
            listLotteries.clear();
            listLotteries.addAll(lottery.getData().getListLotteries());

            // Clears the old table and both lookup tables so results from the previous date are
            // not shown while the new ones load.
            mDataLayout.removeAllViews();
            mDataLayoutPray1.removeAllViews();
            mDataLayoutPray2.removeAllViews();

            // Stops the swipe indicator that RefreshListener leaves running.
            if (mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);

            // Redraws the region whose indicator is visible, at full length. If no indicator is
            // visible, no table is drawn but the content views are still shown.
            if (mViewMb.getVisibility() == View.VISIBLE) {
                showResultsForRegion(0, 0);
            } else if (mViewMt.getVisibility() == View.VISIBLE) {
                showResultsForRegion(1, 0);
            } else if (mViewMn.getVisibility() == View.VISIBLE) {
                showResultsForRegion(2, 0);
            }

            showContent();
        } else {
            // A list with fewer than three regions or a publish time of 0 or less counts as
            // "no result" rather than as a failure.
            mDataLayout.setVisibility(View.GONE);
            hasData = false;
            hideAllViews();
            showError(context.getResources().getString(R.string.not_show_result), pos);
        }
    }

    /**
     * Renders list index type (0 north, 1 middle, 2 south) with the given cut and sets the
     * north-only panel. Any other type value does nothing.
     */
    private void showResultsForRegion(int type, int cutNumberTypeId) {
        // Exactly three entries are required; a list of any other size renders nothing.
        if (listLotteries == null || listLotteries.size() != 3) return;

        switch (type) {
            case 0: //*** North ***
                renderNorthResult(listLotteries.get(type).getData(), cutNumberTypeId);
                // The north-only panel is shown after the north table is rendered, and hidden
                // before either of the other two.
                mLnFirstLast.setVisibility(View.VISIBLE);
                break;
            case 1: //*** Middle ***
                mLnFirstLast.setVisibility(View.GONE);
                renderRegionalResult(listLotteries.get(type).getData(), cutNumberTypeId);
                break;
            case 2: //*** South ***
                mLnFirstLast.setVisibility(View.GONE);
                renderRegionalResult(listLotteries.get(type).getData(), cutNumberTypeId);
                break;
        }
    }

    /**
     * An empty message is ignored. Any other message is shown as the generic try-again error for
     * the current tab, not as its own text.
     */
    @Override
    public void showFindError(String message) {
        if (message.isEmpty()) return;
        showError(getResources().getString(R.string.lbl_try_again), selectedPosition);
    }

    /**
     * Fills two ten-row tables from the first lookup result. The "dau" map goes into parent2 and
     * the "duoi" map into parent3, each keyed by a digit.
     */
    @Override
    public void showFindResult(FindBridge findBridge) {
        showContent();
        mDataLayout.setVisibility(View.VISIBLE);

        LinearLayout parent2 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_lottery_pray_2, null, false); //Đầu
        LinearLayout parent3 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_lottery_pray_3, null, false); // Duoi

        Map<Integer, List<String>> dau;
        Map<Integer, List<String>> duoi;

        // Only element 0 of getKq() is read; an empty list there throws before anything is shown.
        dau = findBridge.getData().getKq().get(0).getDau();
        duoi = findBridge.getData().getKq().get(0).getDuoi();

        LinearLayout num2Layout0 = parent2.findViewById(R.id.ln_header_0_num_2);
        LinearLayout num2Layout1 = parent2.findViewById(R.id.ln_header_1_num_2);
        LinearLayout num2Layout2 = parent2.findViewById(R.id.ln_header_2_num_2);
        LinearLayout num2Layout3 = parent2.findViewById(R.id.ln_header_3_num_2);
        LinearLayout num2Layout4 = parent2.findViewById(R.id.ln_header_4_num_2);
        LinearLayout num2Layout5 = parent2.findViewById(R.id.ln_header_5_num_2);
        LinearLayout num2Layout6 = parent2.findViewById(R.id.ln_header_6_num_2);
        LinearLayout num2Layout7 = parent2.findViewById(R.id.ln_header_7_num_2);
        LinearLayout num2Layout8 = parent2.findViewById(R.id.ln_header_8_num_2);
        LinearLayout num2Layout9 = parent2.findViewById(R.id.ln_header_9_num_2);


        LinearLayout num3Layout0 = parent3.findViewById(R.id.ln_header_0_num_3);
        LinearLayout num3Layout1 = parent3.findViewById(R.id.ln_header_1_num_3);
        LinearLayout num3Layout2 = parent3.findViewById(R.id.ln_header_2_num_3);
        LinearLayout num3Layout3 = parent3.findViewById(R.id.ln_header_3_num_3);
        LinearLayout num3Layout4 = parent3.findViewById(R.id.ln_header_4_num_3);
        LinearLayout num3Layout5 = parent3.findViewById(R.id.ln_header_5_num_3);
        LinearLayout num3Layout6 = parent3.findViewById(R.id.ln_header_6_num_3);
        LinearLayout num3Layout7 = parent3.findViewById(R.id.ln_header_7_num_3);
        LinearLayout num3Layout8 = parent3.findViewById(R.id.ln_header_8_num_3);
        LinearLayout num3Layout9 = parent3.findViewById(R.id.ln_header_9_num_3);


        LinearLayout layouts[] = {num2Layout0, num2Layout1, num2Layout2, num2Layout3, num2Layout4, num2Layout5, num2Layout6, num2Layout7, num2Layout8, num2Layout9};
        LinearLayout layouts1[] = {num3Layout0, num3Layout1, num3Layout2, num3Layout3, num3Layout4, num3Layout5, num3Layout6, num3Layout7, num3Layout8, num3Layout9};

        List<String> dauList = new ArrayList<>();
        List<String> duoiList = new ArrayList<>();

        // Row i uses layouts[i], so keys must run from 0 to size-1 with at most ten entries. A
        // missing key makes get(i) return null, and addAll then throws.
        for (int i = 0; i < dau.size(); i++) {
            dauList.clear();
            dauList.addAll(dau.get(i));
            LinearLayout dauLayout = layouts[i];
            if (!dau.isEmpty()) {
                List<TextView> textViews = findTextViews(dauLayout);
                String dataStr = "";
                for (int j = 0; j < dauList.size(); j++) {
                    // Builds the text with a leading comma that is cut off below. For example,
                    // ["03", "07"] becomes ",03,07" and is shown as "03,07"; an empty list leaves
                    // the cell untouched.
                    dataStr += "," + dauList.get(j);
                }
                // In the "dau" table the first cell holds the key digit and the second holds the
                // joined values.
                textViews.get(0).setText(i + "");
                if (!dataStr.isEmpty()) textViews.get(1).setText(dataStr.substring(1));
            }
        }

        for (int i = 0; i < duoi.size(); i++) {
            duoiList.clear();
            duoiList.addAll(duoi.get(i));
            LinearLayout duoiLayout = layouts1[i];
            if (!duoi.isEmpty()) {
                List<TextView> textViews = findTextViews(duoiLayout);
                String dataStr = "";
                for (int j = 0; j < duoiList.size(); j++) {
                    dataStr += "," + duoiList.get(j);
                }
                // The "duoi" table has the opposite column order: the joined values go in the
                // first cell and the key digit in the second.
                textViews.get(1).setText(i + "");
                if (!dataStr.isEmpty()) textViews.get(0).setText(dataStr.substring(1));
            }
        }
        // Both lookup tables replace any earlier ones in their hosts, in the same way as the main
        // table.
        if (mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
        mDataLayoutPray1.removeAllViews();
        mDataLayoutPray1.addView(parent2, 0);

        mDataLayoutPray2.removeAllViews();
        mDataLayoutPray2.addView(parent3, 0);
    }

    /**
     * Builds the Date from the picker's strings with the month reduced by one, because
     * GregorianCalendar months start at 0 (month "3" becomes index 2). The text date is passed as
     * day-month-year exactly as received. A non-numeric part makes Integer.parseInt throw.
     */
    @Override
    public void showSelectedDate(String fromDay, String fromMonth, String fromYear) {
        // The picked day is loaded under the selected tab's position, so its reply is not dropped.
        Date dateTime = new GregorianCalendar(Integer.parseInt(fromYear), Integer.parseInt(fromMonth) - 1, Integer.parseInt(fromDay)).getTime();
        tvContentMessage.setText("");
        // Resets the filter to full before the new date loads.
        updateRadioButtons();
        presenter.fetchLottery(fromDay + "-" + fromMonth + "-" + fromYear, dateTime, selectedPosition);
    }

    /**
     * Handles failures and "no result" for one tab position and ignores positions other than the
     * selected one.
     */
    @Override
    public void showError(String serviceMsg, int pos) {
        if (pos != selectedPosition) return;
        Logger.d("onFailedData: " + selectedPosition + " === " + pos);

        // A null or empty message is not treated as an error: the message panel is hidden and the
        // content area is shown again.
        if (serviceMsg == null || serviceMsg.isEmpty()) {
            vLayoutContentMessage.setVisibility(View.GONE);
            mLlnContentLottery.setVisibility(View.VISIBLE);
        } else {
            vLayoutContentMessage.setVisibility(View.VISIBLE);
            pbContentLoading.setVisibility(View.GONE);
            tvContentMessage.setVisibility(View.VISIBLE);
            String msg1 = context.getResources().getString(R.string.not_show_result);
            // The "not shown" text is displayed as it is. Any other message becomes the try-again
            // text plus the touch-to-reload hint.
            if (serviceMsg.equals(msg1)) {
                tvContentMessage.setText(context.getResources().getString(R.string.not_show_result));
            } else {
                tvContentMessage.setText(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
            }

            mDataLayout.setVisibility(View.GONE);
            mDataLayoutPray1.setVisibility(View.GONE);
            mDataLayoutPray2.setVisibility(View.GONE);
            mRadioGroup.setVisibility(View.GONE);

            // Makes the message itself the retry button, using retryClickListener.
            tvContentMessage.setOnClickListener(retryClickListener);

            // Show the banner ad when no lottery result could be shown
            mAdHolder.setVisibility(View.VISIBLE);
            // An ad is requested only when the slot is empty, so repeated errors reuse the first
            // banner instead of adding more.
            if (mAdHolder.getChildCount() == 0) {
                getParentActivity().showBannerAd(mAdHolder);
            }
        }

        // Runs in both branches, so a pull-to-refresh that ends in an error still stops its
        // indicator.
        if (mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
    }

    /**
     * Fills the tabs from the last seven days, schedules the first selection, and attaches the tab
     * and refresh listeners.
     */
    private void setupTabs() {
        dates = new ArrayList<>();
        dates.addAll(CommonUtils.getLastSevenDays(requireContext()));

        // Reads exactly seven entries, so getLastSevenDays must return at least seven, or get(i)
        // throws.
        for (int i = 0; i < 7; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(dates.get(i).getDate()));
        }

        // The selection is posted, so it runs after the tab listener below is attached and
        // therefore triggers the first fetch. It picks the last tab after the evening cutoff and
        // the second-to-last tab otherwise.
        if (CommonUtils.isAfterEveningCutoff()) {
            mTabLayout.post(() -> selectTab(6));
        } else {
            mTabLayout.post(() -> selectTab(5));
        }


        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Updated before loading, so the fetch below and every reply check use the new
                // position.
                selectedPosition = tab.getPosition();
                Logger.d("getPosition: " + selectedPosition);
                loadDataForPosition(selectedPosition);
                mAdHolder.setVisibility(View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mRefreshLayout.setOnRefreshListener(new RefreshListener());

    }

    /**
     * Fetches the date of tab pos. Its only caller has just set selectedPosition to pos, so the
     * tag and the date refer to the same tab.
     */
    private void loadDataForPosition(int pos) {
        Date dateTime = dates.get(pos).getDateFormat();

        tvContentMessage.setText("");
        updateRadioButtons();
        presenter.fetchLottery(CommonUtils.formatDate(dateTime), dateTime, selectedPosition);
    }

    private void selectTab(int position) {
        // getTabAt returns null for a position outside the tab count; the callers pass 5 or 6,
        // which are within the seven tabs.
        mTabLayout.getTabAt(position).select();
    }

    /**
     * Pull-to-refresh handler for the selected date, subject to the repository's refresh check and
     * the device's connectivity.
     */
    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        RefreshListener() {
        }

        @Override
        public void onRefresh() {
            // When the repository says a refresh is not needed, the indicator is stopped and
            // nothing is fetched.
            if (!BaseApplication.getInstance().getRepository().shouldRefresh()) {
                mRefreshLayout.setRefreshing(false);
                return;
            }

            // Offline, it shows the try-again error, which also stops the indicator.
            if (!NetworkUtils.isConnected(context)) {
                showError(context.getResources().getString(R.string.lbl_try_again), selectedPosition);
                return;
            }

            mAdHolder.setVisibility(View.GONE);
            tvContentMessage.setText("");
            presenter.fetchLottery(CommonUtils.formatDate(dates.get(selectedPosition).getDateFormat()), dates.get(selectedPosition).getDateFormat(), selectedPosition);

            // Only the inline spinner is hidden here, leaving the swipe indicator as the loading
            // cue until showLottery, showFindResult or showError stops it.
            pbContentLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Collects TextViews in child order from the layout and from LinearLayouts one level down.
     * Deeper levels and other container types are not searched. The order decides which value goes
     * into which cell.
     */
    private List<TextView> findTextViews(LinearLayout linearLayout) {
        ArrayList<TextView> arrayList = new ArrayList<>();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            if (child instanceof TextView) { // is TextView type
                arrayList.add((TextView) child);
            } else if (child instanceof LinearLayout) { // is a LinearLayout - need to search in its sub-view
                LinearLayout subLinearLayout = (LinearLayout) child;
                for (int j = 0; j < subLinearLayout.getChildCount(); j++) {
                    View subChild = subLinearLayout.getChildAt(j);
                    if (subChild instanceof TextView) {
                        arrayList.add((TextView) subChild);
                    }
                }
            }
        }

        return arrayList;
    }

    /**
     * Joins the text of every element with this tag, in document order, separated by "-". For
     * example, two giai2 tags holding "123" and "456" give "123-456", and a tag that does not
     * appear gives "".
     */
    private String extractTagText(Document doc, String tagName) {
        ArrayList<Element> elements = doc.getElementsByTag(tagName);
        String text = "";
        for (int i = 0; i < elements.size(); i++) {
            if (i == 0) {
                text = elements.get(i).text();
            } else {
                String element = elements.get(i).text();
                text = text + "-" + element;
            }
        }

        return text;
    }
}
