/*
 * Bottom-anchored dialog that shows a list of VerifiedType entries in a WheelPicker and reports
 * the chosen entry's name and code to a CertificateTypeListener. The list and listener are fixed
 * at construction. onCreate inflates the layout, binds views, stretches the window to full width
 * at the screen bottom and then configures the wheel. Of the two click ids, one only dismisses.
 * The other reads the wheel's current position, passes the matching entry to the listener when the
 * list is non-empty, and then dismisses.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.output.VerifiedType;

import java.util.ArrayList;
import java.util.List;

public class CertificatesTypeDiaolog extends Dialog {

    /**
     * Receives the selection. It is used without a null check on confirm, so callers must pass a
     * listener.
     */
    private CertificateTypeListener listener;

    @BindView(604963757)
    WheelPicker weelPaySet;

    private List<VerifiedType> verifiedTypes;
    public CertificatesTypeDiaolog(Context context, List<VerifiedType> verifiedTypes,
                                   CertificateTypeListener listener) {
        super(context, 604766378);
        this.listener = listener;
        this.verifiedTypes = verifiedTypes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(604242136);
        // Binding has to follow setContentView so weelPaySet can be found in the inflated layout,
        // and initWheelPicker below depends on that field.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        initWheelPicker();
    }

    private void initWheelPicker() {
        weelPaySet.setVisibleItemCount(5);
        weelPaySet.setAtmospheric(true);
        weelPaySet.setItemTextSize((int) getContext().getResources().getDimension(604700876));
        weelPaySet.setItemSpace(DensityUtil2.dp2px(getContext(), 5.0F));
        weelPaySet.setItemTextColor(getContext().getResources().getColor(com.app.shanghai.library.R.color.font_gray_8));
        weelPaySet.setSelectedItemTextColor(getContext().getResources().getColor(com.app.shanghai.library.R.color.font_gray_3));
        // A null list is swapped for an empty one only for the wheel. The verifiedTypes field
        // itself stays null, which is why the confirm branch checks for null again.
        if (verifiedTypes != null) {
            weelPaySet.setData(verifiedTypes);
        } else {
            weelPaySet.setData(new ArrayList<>());
        }

    }

    public String getVerifiedName(int index) {
        return verifiedTypes.get(index).verifiedName;
    }

    public String getVerifiedCode(int index) {
        return verifiedTypes.get(index).verifiedCode;
    }

    @OnClick({604963724, 604963725})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 604963724: {
                dismiss();
                break;
            }
            case 604963725: {
                // The guard keeps getVerifiedName and getVerifiedCode from indexing a null or
                // empty list. dismiss runs either way, so with no entries confirm just closes the
                // dialog without calling the listener.
                if (verifiedTypes != null && !verifiedTypes.isEmpty()) {
                    listener.onSelected(getVerifiedName(weelPaySet.getCurrentItemPosition()),
                            getVerifiedCode(weelPaySet.getCurrentItemPosition()));
                }
                dismiss();
                break;
            }
        }
    }

    public interface CertificateTypeListener{
        void onSelected(String name, String code);
    }
}
