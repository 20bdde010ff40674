package com.app.shanghai.metro.ui.user.register;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.user.password.ForgotPwdActivity;

/**
 * 注册: the forgotten-password form (phone, SMS code, password) with UserRegisterPresenter. A
 * registered account is logged in by the login screen, which receives the number and password as
 * an AddressInfo event.
 */
public class UserRegisterActivity extends ForgotPwdActivity {

    @Override
    public void initInjector() {
        getDataServiceComponent().visitUserRegister(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.register));
    }

    @Override
    protected int getSuccessText() {
        return R.string.register_success;
    }
}
