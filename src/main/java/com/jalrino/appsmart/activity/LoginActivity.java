/*
 * Checks the e-mail and password fields, asks RegisterViewModel for a matching user, and handles
 * the server response through the view model's LiveData. A response that counts as success stores
 * the first returned user as the account, announces the login on a static subject, and closes the
 * screen with RESULT_OK. Any other response shows a toast and leaves the form open.
 */
package com.jalrino.appsmart.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ViewModel.RegisterViewModel;
import com.jalrino.appsmart.app.DefaultActivity;
import com.jalrino.appsmart.model.ServerResponse;
import com.jalrino.appsmart.model.User;
import com.jalrino.appsmart.utils.LoginHelper;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

/**
 * E-mail and password form that registers (or finds) the user on the server and stores the
 * account; finishes with RESULT_OK on success.
 */
public class LoginActivity extends DefaultActivity {

    /**
     * Emits true after each successful login, so the drawer can rebuild its menu.
     */
    public static PublishSubject<Boolean> loginStatusObservable = PublishSubject.create();

    /**
     * These are looked up with findViewById rather than ButterKnife, so no binding class is
     * involved.
     */
    private EditText email;
    private EditText password;
    private RegisterViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = findViewById(R.id.login_email);
        password = findViewById(R.id.login_password);
        viewModel = ViewModelProviders.of(this).get(RegisterViewModel.class);
        findViewById(R.id.login_button).setOnClickListener(v -> onLoginClicked());
    }

    void onLoginClicked() {
        // Only the e-mail is trimmed. The password is sent exactly as typed, but it is rejected
        // when it contains nothing except whitespace.
        String mail = email.getText().toString().trim();
        String pass = password.getText().toString();
        // Checking stops at the first empty field, so at most one error is shown per tap.
        if (mail.isEmpty()) {
            email.setError(getString(R.string.login_field_required));
            return;
        }
        if (pass.trim().isEmpty()) {
            password.setError(getString(R.string.login_field_required));
            return;
        }
        // getData replaces the LiveData, so it is observed only afterwards.
        viewModel.getData(mail, pass);
        viewModel.getObservable().observe(this, this::onLoginResponse);
    }

    private void onLoginResponse(ServerResponse<ArrayList<User>> response) {
        // Success needs all three: status exactly "success", a non-null result, and a non-empty
        // result. A null response, another status, or an empty list all lead to the toast.
        if (response != null && "success".equals(response.getStatus())
                && response.getResult() != null && !response.getResult().isEmpty()) {
            // Only the first user in the list is stored, even if the server returns more than one.
            new LoginHelper(this).createAccount(response.getResult().get(0));
            // The subject emits before finish, so subscribers learn about the login while this
            // screen is still closing.
            loginStatusObservable.onNext(true);
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
