/*
 * Shows a full-screen list of QR ride merchants (cities), each row with its name, city image and
 * an opened or pending state. The rows come from the constructor, or from the "openList"
 * preference list when that is null. Tapping an opened row switches MainActivity to that
 * merchant's ticket type. Interconnection rows first query the bind status through the repository
 * and fall back to the open screen when not bound. Tapping the add button on a pending row starts
 * the opening flow, but only for a logged-in user. setMarchants replaces the rows once the adapter
 * exists.
 */
package com.app.shanghai.metro.ui.ticket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarchantListDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for navigation and cast to MainActivity when a row switches the ticket type, so a row
     * tap needs a MainActivity context.
     */
    private Context context;
    private BaseQuickAdapter<QrMarchant, BaseViewHolder> adapter;
    /**
     * May be null until initView, which then reads the "openList" preference list instead.
     */
    private List<QrMarchant> marchants;
    private RecyclerView recyclerView;
    private TextView closeView;
    private View cancelView;
    /**
     * Only used for the bind-status query of interconnection rows.
     */
    private MetroRepository interconnectService;
    /**
     * Handed to the LoadingObserver2 that wraps the bind-status query.
     */
    private BaseView baseView;

    /**
     * The list is only stored here; a null list is resolved in initView, not in the constructor.
     */
    public MarchantListDialog(Context context, List<QrMarchant> list, MetroRepository interconnectService, BaseView baseView) {
        super(context);
        this.context = context;
        this.marchants = list;
        this.interconnectService = interconnectService;
        this.baseView=baseView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_marchant_list, null));
        // The transparent window background and MATCH_PARENT size let the inflated layout draw the
        // whole screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initView();
    }

    private void initView() {
        // closeView and cancelView both use this dialog's onClick, so either one dismisses.
        closeView = (TextView) findViewById(R.id.close_dialog_marchant);
        recyclerView = (RecyclerView) findViewById(R.id.marchant_reclycler);
        cancelView = findViewById(R.id.close_dialog_view);
        closeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        if (marchants == null) {
            marchants = SharePreferenceUtils.getList("openList", QrMarchant.class);
        }
        // When neither source gives a list, no adapter or layout manager is set and later
        // setMarchants calls do nothing because adapter stays null.
        if (marchants != null) {
            adapter = new BaseQuickAdapter<QrMarchant, BaseViewHolder>(R.layout.item_action_marchant, marchants) {
                @Override
                protected void convert(BaseViewHolder helper, QrMarchant item) {
                    bindMarchant(helper, item);
                }

                protected void bindMarchant(BaseViewHolder holder, QrMarchant item) {
                    // Interconnection rows are keyed by orgID with an int status, and other rows
                    // by merchantId with a boolean state; each branch picks the image and the
                    // opened/pending look from its own fields.
                    if (item.isInterconnection) {
                        holder.setText(R.id.cartype_tv, item.orgName);
                        // orgID is matched against the ...New city codes; an unmatched orgID
                        // leaves the image view as it was.
                        if (StringUtils.equals(item.orgID, CityCode.CityCodeHzNew.getCityCode())) {
                            holder.setImageResource(R.id.tv_entrance, R.drawable.city_entrance_hz);
                        } else if (StringUtils.equals(item.orgID, CityCode.CityCodeNbNew.getCityCode())) {
                            holder.setImageResource(R.id.tv_entrance, R.drawable.city_entrance_nb);
                        } else if (StringUtils.equals(item.orgID, CityCode.CityCodeXzNew.getCityCode())) {
                            holder.setImageResource(R.id.tv_entrance, R.drawable.city_entrance_xz);
                        } else if (StringUtils.equals(item.orgID, CityCode.CityCodeLzNew.getCityCode())) {
                            holder.setImageResource(R.id.tv_entrance, R.drawable.city_entrance_lz);
                        }
                        // Status 1 counts as opened: the add button hides and risezhifubao shows
                        // only for the merchant equal to the current QR type; any other status
                        // shows both the add button and risezhifubao with the pending text.
                        if (item.status == 1) {
                            holder.setVisible(R.id.car_addcar, false).setText(R.id.tv_open, R.string.pay_opened);
                            if (item.merchantId.equals(AppUserInfoUitl.getInstance().getCurrentQrType())) {
                                holder.setVisible(R.id.risezhifubao, true);
                            } else {
                                holder.setVisible(R.id.risezhifubao, false);
                            }
                        } else {
                            holder.setVisible(R.id.car_addcar, true).setVisible(R.id.risezhifubao, true).setText(R.id.tv_open, R.string.waite_open);
                            // Registering the child click here means only pending rows reach the
                            // OnItemChildClickListener below.
                            holder.addOnClickListener(R.id.car_addcar);
                        }
                    } else {
                        holder.setText(R.id.cartype_tv, item.merchantName);
                        // merchantId is compared with each city code turned into a string; no
                        // match keeps the current image.
                        if (item.merchantId.equals(CityCode.CityCodeSh.getCityCode() + "")) {
                            holder.setImageResource(R.id.tv_entrance, R.drawable.city_entrance_sh);
                        } else if (item.merchantId.equals(CityCode.CityCodeNb.getCityCode() + "")) {
                            holder.setImageResource(R.id.tv_entrance, R.drawable.city_entrance_nb);
                        } else if (item.merchantId.equals(CityCode.CityCodeHz.getCityCode() + "")) {
                            holder.setImageResource(R.id.tv_entrance, R.drawable.city_entrance_hz);
                        } else if (item.merchantId.equals(CityCode.CityCodeWz.getCityCode() + "")) {
                            holder.setImageResource(R.id.tv_entrance, R.drawable.city_entrance_wz);
                        } else if (item.merchantId.equals(CityCode.CityCodeXm.getCityCode() + "")) {
                            holder.setImageResource(R.id.tv_entrance, R.drawable.city_entrance_xiamen);
                        } else if (item.merchantId.equals(CityCode.CityCodeHf.getCityCode() + "")) {
                            holder.setImageResource(R.id.tv_entrance, R.drawable.city_entrance_hefei);
                        } else if (item.merchantId.equals(CityCode.CityCodeNj.getCityCode() + "")) {
                            holder.setImageResource(R.id.tv_entrance, R.drawable.city_entrance_nanjing);
                        } else if (item.merchantId.equals(CityCode.CityCodeSz.getCityCode() + "")) {
                            holder.setImageResource(R.id.tv_entrance, R.drawable.city_entrance_shenzhen);
                        } else if (item.merchantId.equals(CityCode.CityCodeQd.getCityCode() + "")) {
                            holder.setImageResource(R.id.tv_entrance, R.drawable.city_entrance_qingdao);
                        } else if (item.merchantId.equals(CityCode.CityCodeWx.getCityCode() + "")) {
                            holder.setImageResource(R.id.tv_entrance, R.drawable.city_entrance_wuxi);
                        } else if (item.merchantId.equals(CityCode.CityCodeCz.getCityCode() + "")) {
                            holder.setImageResource(R.id.tv_entrance, R.drawable.city_entrance_changzhou);
                        }
                        // Same opened/pending rule as status 1 above, driven by the boolean state.
                        if (item.state) {
                            holder.setVisible(R.id.car_addcar, false).setText(R.id.tv_open, R.string.pay_opened);
                            if (item.merchantId.equals(AppUserInfoUitl.getInstance().getCurrentQrType())) {
                                holder.setVisible(R.id.risezhifubao, true);
                            } else {
                                holder.setVisible(R.id.risezhifubao, false);
                            }
                        } else {
                            holder.setVisible(R.id.car_addcar, true).setVisible(R.id.risezhifubao, true).setText(R.id.tv_open, R.string.waite_open);
                            holder.addOnClickListener(R.id.car_addcar);
                        }
                    }
                }
            };
            // Fires only for car_addcar on pending rows. Nothing happens without user info; the
            // Nanjing merchant goes to the riding open screen and every other merchant to the
            // common open screen with the merchant data.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                        QrMarchant marchant = (QrMarchant) adapter.getData().get(position);
                        if (StringUtils.equals(CityCode.CityCodeNj.getCityCode() + "", marchant.merchantId)) {
                            IntentNavigator.openThridOpenRiding(context, marchant);
                        } else {
                            IntentNavigator.openThirdCityCommonOpenWithData(context, marchant);
                        }
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Row data is read from the adapter, so it reflects any list set through
                    // setMarchants.
                    QrMarchant item = (QrMarchant) adapter.getData().get(position);
                    if (item.isInterconnection) {
                        // Interconnection rows with status 0 ignore the tap and the dialog stays
                        // open.
                        if (item.status != 0) {
                            interconnectService.queryBindStatus(context, item.orgID, new LoadingObserver2<Boolean>(baseView) {
                                @Override
                                protected void onSuccess(final Boolean isBind) {
                                    // Bound rows switch the ticket type; unbound ones open the
                                    // common open screen. The dialog is dismissed only from
                                    // onSuccess, after the query returns.
                                    if (isBind) {
                                        ((MainActivity) context).switchTicketType(item.merchantId);
                                    } else {
                                        IntentNavigator.openThirdCityCommonOpenWithData(context, item);
                                    }
                                    dismiss();
                                }
                            });
                        }
                    } else {
                        // Non-interconnection rows switch only when opened, but the dialog is
                        // dismissed either way.
                        if (item.state)
                            ((MainActivity) context).switchTicketType(item.merchantId);
                        dismiss();
                    }
                }
            });
            // A vertical list with HorizontalDivider between rows.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new HorizontalDivider(context));
            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public void onClick(View view) {
        // Shared by closeView and cancelView; view is not checked.
        dismiss();
    }

    /**
     * Before onCreate the adapter is null, so only the field is set and initView uses it.
     * Afterwards a null list makes the adapter show the "openList" preference list, while the
     * field keeps the null that was passed.
     */
    public void setMarchants(List<QrMarchant> marchants) {
        this.marchants = marchants;
        if (adapter != null) {
            if (marchants == null) {
                marchants = SharePreferenceUtils.getList("openList", QrMarchant.class);
            }
            adapter.setNewData(marchants);
        }
    }
}
