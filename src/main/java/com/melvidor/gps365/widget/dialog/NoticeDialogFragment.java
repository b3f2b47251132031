/*
 * Shows a notice popup built from a NoticeResponse, at most once per notice id as recorded by
 * MySPUtils. Callers go through showNoticeDialog, which checks the activity, the response, the
 * shown status and the end time before creating the fragment. The constructor stores the response
 * as JSON in the arguments. create() parses it back, wires the OK button and fills the text. Start
 * and end times follow the same route in both places: parse with mDateSimpleFormat, reformat with
 * seconds, then pass through DateUtil.transform.
 */
package com.melvidor.gps365.widget.dialog;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.bean.NoticeResponse;
import com.melvidor.gps365.databinding.DialogFragmentNoticeBinding;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.MySPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NoticeDialogFragment extends BindingBaseDialogFragment<DialogFragmentNoticeBinding> {

    private static final String TAG = "NoticeDialogFragment";

    /**
     * Shared pattern for parsing the notice's start and end strings, which must match "yyyy-MM-dd
     * HH:mm". It is used by both the instance and the static entry point.
     */
    private static SimpleDateFormat mDateSimpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Filled only in create() from the arguments, so an instance recreated through the empty
     * constructor still gets its data.
     */
    private NoticeResponse mNoticeResponse;

    /** For the system, which recreates the dialog with its arguments. */
    public NoticeDialogFragment() {
    }

    /**
     * The response travels as JSON under the "notice" key, so it survives recreation; create()
     * reads that same key.
     */
    public NoticeDialogFragment(NoticeResponse noticeResponse) {
        Bundle args = new Bundle();
        args.putString("notice", GsonUtils.toJson(noticeResponse));
        setArguments(args);
    }

    @Override
    protected BindingBaseDialogFragment.Builder builder() {
        // A fixed 282 by 291 dp box, centred, that a touch outside does not close.
        return new Builder().canceledOnTouchOutside(false)
                .gravity(Gravity.CENTER)
                .width(ConvertUtils.dp2px(282))
                .height(ConvertUtils.dp2px(291));
    }

    @Override
    public void create(Bundle savedInstanceState, View view) {
        mNoticeResponse = GsonUtils.fromJson(getArguments().getString("notice"), NoticeResponse.class);
        // Lets links inside the notice text react to taps.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.ok.setOnClickListener(v -> {
            // The id is marked as shown only when OK is pressed, just before the dialog closes.
            MySPUtils.updateNoticeQueryStatus(mNoticeResponse.getResult().getId());
            this.dismiss();
        });
        showNotice();
    }

    private void showNotice() {
        NoticeResponse.ResultDTO result = mNoticeResponse.getResult();
        // A value such as "yyyy-MM-dd HH:mm" is reparsed and rewritten with ":00" seconds in an
        // English locale before DateUtil.transform, the same sequence showNoticeDialog uses for
        // the end time.
        Date beginDate = TimeUtils.string2Date(result.getStarttime(), mDateSimpleFormat);
        Date endDate = TimeUtils.string2Date(result.getEndtime(), mDateSimpleFormat);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String startStr = TimeUtils.date2String(beginDate, simpleDateFormat);
        String endStr = TimeUtils.date2String(endDate, simpleDateFormat);
        startStr = DateUtil.transform(startStr);
        endStr = DateUtil.transform(endStr);

        String type = result.getType();
        // For any type other than "app", ignoring case, only the first entry of the msg list is
        // read.
        if (!StringUtils.equalsIgnoreCase(type, "app")) {
            NoticeResponse.ResultDTO.MsgDTO msgDTO = result.getMsg().get(0);
            // The lang string resource picks the language field: "chi", "chs", "fr" or "es",
            // ignoring case, with any other value falling back to English.
            String lang = getString(R.string.lang);
            if (StringUtils.equalsIgnoreCase(lang, "chi")) {
                showContent(msgDTO.getChi());
            } else if (StringUtils.equalsIgnoreCase(lang, "chs")) {
                showContent(msgDTO.getChs());
            } else if (StringUtils.equalsIgnoreCase(lang, "fr")) {
                showContent(msgDTO.getFr());
            } else if (StringUtils.equalsIgnoreCase(lang, "es")) {
                showContent(msgDTO.getEs());
            } else {   // 默认英文
                showContent(msgDTO.getEng());
            }
        } else {    // type=app 时，使用带起止时间的通用文案

            // For "app" notices the msg list is not read; the text is the notice_content template
            // filled with the transformed start and end.
            String content = getString(R.string.notice_content, startStr, endStr);
            showContent(content);
        }

        // Both date labels are set for every notice type.
        String tips = getString(R.string.start_date_ns, startStr);
        binding.tvStartDate.setText(tips);
        tips = getString(R.string.end_date_ns, endStr);
        binding.tvEndDate.setText(tips);
    }

    private void showContent(String content) {
        binding.tvContent.setText(content);
    }

    /**
     * Entry point for callers; every early return only logs, so nothing is shown.
     */
    public static void showNoticeDialog(AppCompatActivity activity, NoticeResponse noticeResponse) {
        try {
            if (ActivityUtils.isActivityAlive(activity)) {
                if (noticeResponse == null) {
                    Log.d(TAG, "showNoticeDialog: data is null");
                    return;
                }

                // A notice whose id MySPUtils already reports as shown is skipped, so it is not
                // displayed again.
                if (MySPUtils.isShownOfNotice(noticeResponse.getResult().getId())) {
                    Log.d(TAG, "showNoticeDialog: notice has been shown today");
                    return;
                }

                // The end time goes through the same parse, reformat and transform steps as in
                // showNotice, then is parsed back with the seconds pattern for the comparison.
                String endStrDMY = noticeResponse.getResult().getEndtime();

                Date endDate = TimeUtils.string2Date(endStrDMY, mDateSimpleFormat);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                String endStrMDY = TimeUtils.date2String(endDate, sdf);
                endStrMDY = DateUtil.transform(endStrMDY);
                Date endDateMDY = TimeUtils.string2Date(endStrMDY, sdf);

                // A notice whose end time is already past is not shown.
                if (endDateMDY.before(new Date())) {
                    Log.d(TAG, "showNoticeDialog: notice end time is over");
                    return;
                }

                NoticeDialogFragment dialogFragment = new NoticeDialogFragment(noticeResponse);
                // Shown under the fixed tag "showNoticeDialog".
                dialogFragment.show(activity.getSupportFragmentManager(), "showNoticeDialog");
            } else {
                Log.d(TAG, "showNoticeDialog: activity is not alive");
            }
        } catch (Exception e) {
            // Any exception in the steps above, for example from a missing result, ends here as a
            // long toast, and no dialog appears.
            ToastUtils.showLong("showNoticeDialog exception" + e.getMessage());
        }
    }
}
