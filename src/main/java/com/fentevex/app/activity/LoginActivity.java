/*
 * Signs a user in with mobile number and password, or sends them to sign-up. A login tap first
 * runs CheckFields. Only when both fields are non-empty does extractAndCallLoginApi pack them,
 * with the shared creator info, into a Users object and hand it to NetworkCalls.socialLogin. The
 * sign-up tap opens SignUpActivity with the role that CommonData currently reports.
 */
package com.fentevex.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fentevex.app.ApiCalls.NetworkCalls;
import com.fentevex.app.R;
import com.fentevex.app.models.Users;
import com.fentevex.app.utils.CommonData;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    EditText edt_mobile,edt_pass;
    Button btn_login,btn_signUp;
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        edt_mobile = (EditText) findViewById(R.id.edt_mobile);
        edt_pass = (EditText) findViewById(R.id.edt_pass);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_signUp = (Button) findViewById(R.id.btn_signUp);

        btn_login.setOnClickListener(this);
        btn_signUp.setOnClickListener(this);
    }

    /**
     * Reads the raw field text without trimming and passes this activity along, so any handling of
     * the login response is left to NetworkCalls.socialLogin.
     */
    private void extractAndCallLoginApi(){
        String mobile = edt_mobile.getText().toString();
        String password = edt_pass.getText().toString();

        Users userdatum  = new Users();
        userdatum.setPassword(password);
        userdatum.setUserMobile(mobile);
        userdatum.setCreator(CommonData.getCreatorInfo());

        NetworkCalls.socialLogin(userdatum, LoginActivity.this);
    }

    /**
     * Returns true only when both fields hold at least one character, so a field with only spaces
     * counts as filled. The both-empty case is tested first so the user gets one combined message
     * rather than just the mobile prompt.
     */
    public boolean CheckFields()
    {

        if(edt_mobile.getText().toString().equals("")&& edt_pass.getText().toString().equals(""))
        {
            Toast.makeText(this,"Please enter mobile and password!",Toast.LENGTH_LONG).show();
            return false;
        }
        else if(edt_mobile.getText().toString().equals(""))
        {
            Toast.makeText(this,"Please enter your mobile!",Toast.LENGTH_LONG).show();
            return false;
        }
        else if(edt_pass.getText().toString().equals(""))
        {
            Toast.makeText(this,"Please enter your password!",Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_login:
                if(CheckFields()){
                    extractAndCallLoginApi();
                }
                break;
            case R.id.btn_signUp:
                Intent intent = new Intent(LoginActivity.this,SignUpActivity.class);
                // The role is read through getUserRole(null) rather than chosen on this screen;
                // MainActivity.openDashboard calls setUserRole before it leads to login or
                // sign-up.
                intent.putExtra("roleType", CommonData.getUserRole(null));
                startActivity(intent);
                break;
        }
    }
}
