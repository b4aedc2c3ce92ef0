/*
 * Lets a user create an account: onCreate binds the form and reads the "roleType" extra, and a
 * sign-up tap runs CheckFields() and, only if it passes, extractAndCallSignUpApi(), which builds a
 * Users object and hands it to NetworkCalls.registerUser. What happens after registration is left
 * to that call, since this activity does nothing further with the result. The log-in button swaps
 * this screen for LoginActivity.
 */
package com.fentevex.app.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fentevex.app.ApiCalls.NetworkCalls;
import com.fentevex.app.R;
import com.fentevex.app.models.Category;
import com.fentevex.app.models.Users;
import com.fentevex.app.utils.CommonData;
import com.fentevex.app.utils.ProgressDialogCommon;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {

    EditText edt_name,lastName,  edt_mobileNo, edt_password, edt_cnf_password;

    Button btn_sign_up, btn_logIn;

    /**
     * Set once in onCreate from the launching intent and later wrapped in a Category as the user's
     * profession, so it is null when the extra is absent.
     */
    String roleType;

    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        edt_name = findViewById(R.id.firstName);
        edt_mobileNo = findViewById(R.id.edt_mobileNo);
        edt_password = findViewById(R.id.edt_password);
        edt_cnf_password = findViewById(R.id.edt_cnf_password);
        progressDialog = new ProgressDialog(SignUpActivity.this);
        // The dialog kept in progressDialog is the one from ProgressDialogCommon.LoadingSpinner,
        // which replaces the ProgressDialog built just above.
        progressDialog = ProgressDialogCommon.LoadingSpinner(this);
        lastName = findViewById(R.id.lastName);

        btn_sign_up = findViewById(R.id.btn_sign_up);
        btn_logIn = findViewById(R.id.btn_logIn);

        // getStringExtra yields null if the caller did not supply "roleType", and that null
        // reaches new Category(roleType) unchanged.
        roleType = getIntent().getStringExtra("roleType");

        btn_sign_up.setOnClickListener(this);
        btn_logIn.setOnClickListener(this);
    }

    /**
     * Runs only after CheckFields() returns true. Values are sent as typed, without trimming, but
     * for the mobile number.
     */
    private void extractAndCallSignUpApi() {

        String firstName = edt_name.getText().toString();
        String lastname = lastName.getText().toString();
        String mobileNo = edt_mobileNo.getText().toString().trim();
        String password = edt_password.getText().toString();
        String cnfPassword = edt_cnf_password.getText().toString();

        Users users = new Users();
        users.setFirstName(firstName);
        users.setLastName(lastname);
        users.setPassword(password);
        users.setConfirmPassword(cnfPassword);
        users.setUserMobile(mobileNo);
        users.setUserProfession(new Category(roleType));

        // Creator info and campus list come from shared CommonData rather than the form, so they
        // must already be set up before sign-up.
        users.setCreator(CommonData.getCreatorInfo());
        users.setUserCampusList(CommonData.getCampusId());

        // The Users object and this activity are both passed on, so the call can report back
        // through this activity.
        NetworkCalls.registerUser(users, SignUpActivity.this);
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns false. Order:
     * first name, last name, mobile present, mobile of ten digits, passwords match, password
     * present.
     */
    private boolean CheckFields() {

        if (edt_name.getText().toString().equals("")) {
            Toast.makeText(SignUpActivity.this, "Please enter first name!", Toast.LENGTH_LONG).show();

            return false;

        }
        if (lastName.getText().toString().equals("")) {
            Toast.makeText(SignUpActivity.this, "Please enter last name!", Toast.LENGTH_LONG).show();

            return false;

        }

        if (edt_mobileNo.getText().toString().equals("")) {
            Toast.makeText(SignUpActivity.this, "Please enter a valid mobile number.", Toast.LENGTH_LONG).show();

            return false;
        }

        if (!edt_mobileNo.getText().toString().equals("")) {
            // The trimmed number must be ten digits: " 9876543210 " passes and is sent trimmed.
            if (!edt_mobileNo.getText().toString().trim().matches("[0-9]{10}")) {
                Toast.makeText(SignUpActivity.this, "Please enter valid mobile number with 10 digit.", Toast.LENGTH_LONG).show();

                return false;
            }
        }

       // The match test runs before the emptiness test, so two empty fields pass here and fail
       // below, while a mismatch such as "abc" against "abd" clears both fields so the user
       // retypes them.
       if (!edt_password.getText().toString().equals(edt_cnf_password.getText().toString())) {
            Toast.makeText(SignUpActivity.this, "Passwords do not match!", Toast.LENGTH_LONG).show();
            edt_password.getText().clear();
            edt_cnf_password.getText().clear();
            return false;
        }

        // Once they match, checking both fields is the same as checking one; for example "" and ""
        // reach the else branch and show the password toast.
        if (!edt_password.getText().toString().equals("") && !edt_cnf_password.getText().toString().equals("")) {
            return true;
        } else {
            Toast.makeText(SignUpActivity.this, "Please enter password!", Toast.LENGTH_LONG).show();
            return false;
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_sign_up:

                // Validation shows its own toast on failure, so a false result just stops here
                // with the form left as typed.
                boolean isFieldsValid = CheckFields();

                if (isFieldsValid) {
                    extractAndCallSignUpApi();
                }

                break;

            case R.id.btn_logIn:

                startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
                // finish() takes sign-up off the back stack, so Back from the login screen does
                // not return here.
                finish();

                break;
        }
    }
}
