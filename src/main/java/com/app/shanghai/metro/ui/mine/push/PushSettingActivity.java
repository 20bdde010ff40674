/*
 * Lets the user set whether push messages are allowed and whether a no-disturb window with a start
 * and end time applies. initData first fills the controls from locally stored properties, then
 * asks the presenter for the server copy. showConfig applies the server values, stores them
 * locally, and only then attaches the toggle listeners. Each user change runs saveSettings, which
 * sends the full current state through the presenter. When the server accepts it, the presenter
 * calls saveConfig here, and that writes the same keys locally. The suppressSave flag is shared by
 * the two toggle listeners.
 */
package com.app.shanghai.metro.ui.mine.push;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.getPushConfigRes;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.widget.TimePickerDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushSettingActivity extends BaseActivity implements PushSettingContract.View2 {
  @BindView(R.id.tg_is_push) ToggleButton mTgIsPush;
  @BindView(R.id.tg_disturb) ToggleButton mTgDisturb;
  @BindView(R.id.tv_start_time) TextView mTvStartTime;
  @BindView(R.id.tv_end_time) TextView mTvEndTime;
  /**
   * Holds the two time fields; it is shown only while no-disturb is on.
   */
  @BindView(R.id.push_time) LinearLayout mTimeLayout;
  // set by the push toggle so the no-disturb toggle does not save a second time
  private boolean suppressSave;

  /**
   * Assigned by the members injector. setPresenter dereferences it, so injection must already have
   * run when setPresenter is called.
   */
  PushSettingPresenter presenter;

  @Override
  public int getContentLayout() {
    return R.layout.activity_push_setting;
  }

  @Override
  public void initInjector() {
    getDataServiceComponent().visitPushSetting(this);
  }

  @Override
  public void setActionBar() {
    setActivityTitle(getString(R.string.msg_push));
  }

  @Override
  public BasePresenter setPresenter() {
    presenter.attachView(this);
    return presenter;
  }

  @Override
  public void initView() {
  }

  @Override
  public void initData() {
    // Missing keys come back as null. TextUtils.equals treats null as unequal to any text.
    HashMap prop = SharedPrefUtils.getSpInstance().getProp(this);
    String allowed    = (String) prop.get("push_allowed");
    String noDisturb  = (String) prop.get("push_noDisturb");
    String startTime  = (String) prop.get("push_startTime");
    String endTime    = (String) prop.get("push_endTime");

    // Every value except "0" counts as allowed. For example, a missing key gives null, and the
    // toggle ends up checked.
    mTgIsPush.setChecked( !TextUtils.equals("0", allowed) );
    mTgDisturb.setChecked(  TextUtils.equals("1", noDisturb));

    // This path can only make the time layout visible and never hides it, so otherwise its
    // visibility is whatever the layout file sets.
    if(TextUtils.equals("1", noDisturb)) {
      mTimeLayout.setVisibility(View.VISIBLE);
      mTvStartTime.setText(startTime);
      mTvEndTime.setText(endTime);
    }

    // When the server reply arrives, it overrides the locally stored values shown above.
    presenter.loadConfig();
  }

  @Override
  public void onError(String err) {
    showToast(err);
  }

  @OnClick({R.id.tv_end_time, R.id.tv_start_time})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_end_time:
        TimePickerDialog endDia;
        // The picker starts from the currently shown end time; the "" + prefix makes the argument
        // a String.
        endDia = new TimePickerDialog(this, "" + mTvEndTime.getText().toString(), new TimePickerDialog.OnDateChoiceListener() {
          @Override
          public void onDateTimeChoice(String time) {
            // 防止点击取消清空时间
            if (!TextUtils.isEmpty(time)) {
              mTvEndTime.setText(time);
              // An empty result is ignored. A non-empty one is saved at once, together with the
              // other three current values.
              saveSettings();
            }
          }
        });
        endDia.show();
        break;
      case R.id.tv_start_time:
        TimePickerDialog startDia;
        startDia = new TimePickerDialog(this, "" + mTvStartTime.getText().toString(), new TimePickerDialog.OnDateChoiceListener() {
          @Override
          public void onDateTimeChoice(String time) {
            if (!TextUtils.isEmpty(time)) {
              mTvStartTime.setText(time);
              saveSettings();
            }
          }
        });
        startDia.show();
        break;
    }
  }

  /**
   * Called by the presenter only after the server reports success. It writes the same four keys
   * that initData reads.
   */
  @Override
  public void saveConfig(String allowed, String noDisturb, String startTime, String endTime) {
    //存储静默时间
    HashMap<String, String> map = new HashMap<>();
    map.put("push_allowed", allowed);
    map.put("push_noDisturb", noDisturb);
    map.put("push_startTime", startTime);
    map.put("push_endTime", endTime);
    SharedPrefUtils.getSpInstance().putProp(this, map);
  }

  @Override
  public void showConfig(getPushConfigRes res) {
    // Listeners are detached so that the setChecked calls below do not trigger saves. They are
    // attached again at the end, which also holds when this runs again after a reload.
    mTgIsPush.setOnCheckedChangeListener(null);
    mTgDisturb.setOnCheckedChangeListener(null);
    // An empty server value leaves the toggle as initData set it.
    if( !TextUtils.isEmpty(res.allowed) )
      mTgIsPush.setChecked(TextUtils.equals("1", res.allowed));

    if(TextUtils.equals("1", res.noDisturb)){
      mTgDisturb.setChecked(true);
      mTimeLayout.setVisibility(View.VISIBLE);
    }
    else {
      mTgDisturb.setChecked(false);
      mTimeLayout.setVisibility(View.GONE);
    }

    // The times are shown even when no-disturb is off, where the layout is hidden.
    mTvStartTime.setText(res.startTime);
    mTvEndTime.setText(res.endTime);
    //推送未打开的话，免打扰是选不中的
    if(!mTgIsPush.isChecked())
      mTgDisturb.setEnabled(false);

    // Mirrors the server values into local storage, including any null fields.
    HashMap<String, String> map = new HashMap<>();
    map.put("push_allowed", res.allowed);
    map.put("push_noDisturb", res.noDisturb);
    map.put("push_startTime", res.startTime);
    map.put("push_endTime", res.endTime);
    SharedPrefUtils.getSpInstance().putProp(this, map);

    // Turning push off unchecks no-disturb. If no-disturb was checked, that change runs its
    // listener, which sees suppressSave and skips its own save. This listener then saves once. For
    // example, from push on with 22:00–07:00, turning push off stores "0", "0", "", "".
    mTgIsPush.setOnCheckedChangeListener((compoundButton, allow) -> {
      suppressSave = true;
      // suppressSave stays true on this branch until the next no-disturb change, which clears it
      // at its end.
      if (allow) mTgDisturb.setEnabled(true);
      else {
        mTgDisturb.setChecked(false);
        mTgDisturb.setEnabled(false);
        mTvStartTime.setText("");
        mTvEndTime.setText("");
      }
      saveSettings();
    });

    mTgDisturb.setOnCheckedChangeListener((compoundButton, disturb)-> {
      if(disturb) {
        mTimeLayout.setVisibility(View.VISIBLE);
        // Turning no-disturb on always resets the window to 22:00–07:00 and saves it.
        mTvStartTime.setText("22:00");
        mTvEndTime.setText("07:00");
        saveSettings();
      }
      else {
        // 保存静默时间
        mTimeLayout.setVisibility(View.GONE);
        mTvStartTime.setText("");
        mTvEndTime.setText("");
        // The save is skipped when the push listener caused this change, because that listener
        // saves afterwards.
        if( !suppressSave )
          saveSettings();
      }
      suppressSave = false;
    });
  }

  private void saveSettings() {
    // Toggles are encoded as "1" or "0". The times are taken as displayed, so they are empty
    // strings after being cleared.
    String allowed    = mTgIsPush.isChecked() ? "1" : "0";
    String noDisturb  = mTgDisturb.isChecked() ? "1" : "0";
    String startTime  = mTvStartTime.getText().toString();
    String endTime    = mTvEndTime.getText().toString();
    presenter.saveConfig(allowed, noDisturb, startTime, endTime);
  }

  /**
   * Runs on the main thread. It reloads the server config only when the event reports checked.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginSuccess(EventModels.ToggleState event) {
    if(event.checked)
      presenter.loadConfig();
  }
}
