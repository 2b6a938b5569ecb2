package com.welvaren.sdk.base.login;

import android.view.View;

import com.welvaren.sdk.c_2;

class LoginManager$9 implements View.OnClickListener
{
	LoginManager$9(LoginManager manager)
	{
		this.loginManager = manager;
	}

	final LoginManager loginManager;

	public void onClick(View v)
	{
		// step only chooses which tracking event is sent, if any. The onClickBack log and z()
		// always run.
		if (LoginManager.step == al.M)
		{
			c_2.a(LoginManager.C, "reg_06", "reg_select_click_back", "");
		}
		else
		{
			if (LoginManager.step == al.T)
			{
				c_2.a(LoginManager.C, "pwd_04", "pwd_back_btn_clicked", "");
			}
		}
		com.welvaren.sdk.base.g.e.a(LoginManager.z, "onClickBack");
		this.loginManager.z();
	}
}
