/*
 * Shows the user's wallet balance, lets them top it up by a fixed amount through a web page or
 * send the balance to a bank account, and lists their past transactions. Each resume calls
 * refresh, which shows the spinner, hides both wallet panels and, when a legacy user record
 * exists, starts fetchWallet and fetchPayments independently. fetchWallet either renders the
 * balance through showWallet or, on 404, shows the create-wallet panel, whose button creates a
 * wallet and then refreshes again. The top-up and bank-transfer buttons are wired in onCreateView,
 * and each click runs its own network call behind a progress dialog. Views are looked up once in
 * onCreateView and shared by all later callbacks.
 */
package com.calberio.authentication.ui.profile.display;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.calberio.authentication.R;
import com.calberio.authentication.ui.profile.edit.EditUserProfileFragment;
import com.calberio.log.Timber;
import com.calberio.model.authentication.data.user.UserInfo;
import com.calberio.sdk.feature.auth.UserRepository;
import com.is.android.Contents;
import com.is.android.data.remote.exception.ErrorResponse;
import com.is.android.domain.payment.wallet.Transaction;
import com.is.android.domain.payment.wallet.Transfer;
import com.is.android.domain.payment.wallet.TransferFundBankAccountRequest;
import com.is.android.domain.payment.wallet.Wallet;
import com.is.android.domain.payment.wallet.WalletTransfer;
import com.is.android.sharedextensions.CompatsKt;
import com.is.android.tools.Tools;
import com.ncapdevi.fragnav.NavigationFragment;

import java.util.List;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserBankingFragment extends NavigationFragment {

    /**
     * Top-up amounts in cents, the same unit centsToEuros formats: 1000 cents is ten euros. Each
     * value is passed unchanged into a Transfer request.
     */
    private static final int TEN_EUROS = 1000;
    private static final int TWENTY_EUROS = 2000;
    private static final int FIFTY_EUROS = 5000;

    /**
     * Codes matched literally against the code field parsed from a 400 error body in
     * transferToBankOnClick; each selects a different dialog, and any other code falls to the
     * generic failure path.
     */
    public static final String ADDRESS_REQUIRED_ERROR = "ADDRESS_REQUIRED";
    public static final String DOCUMENT_REQUIRED_ERROR = "ANY";
    public static final String DOCUMENT_IN_VALIDATION_ERROR = "IN_VALIDATION";
    public static final String DOCUMENT_REFUSED_ERROR= "REFUSED";

    /**
     * Resolved in onCreate and queried again on every refresh and on the bank-transfer and
     * create-wallet clicks, so those paths use the user record current at that moment.
     */
    private UserRepository userRepository;

    /**
     * Found once in onCreateView and reused later by network callbacks, so these references belong
     * to the fragment's current view.
     */
    View rootView, progressBar;
    private View createWallet, walletView, refundLayout;
    private AppCompatButton createWalletButton;
    private TextView creditedFund, creditedFreeFund, titleCredit;
    private LinearLayout paymentsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolved here because onCreateView reads it immediately to wire the top-up buttons.
        userRepository = KoinJavaComponent.get(UserRepository.class);
        setNavigationEventsEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.authentication_profile_banking_fragment, container, false);
        walletView = rootView.findViewById(R.id.walletView);
        progressBar = rootView.findViewById(R.id.progressBar);
        creditedFund = rootView.findViewById(R.id.creditedFund);
        creditedFreeFund = rootView.findViewById(R.id.creditedFreeFund);
        refundLayout = rootView.findViewById(R.id.refund);
        createWallet = rootView.findViewById(R.id.createWallet);
        createWalletButton = rootView.findViewById(R.id.createWalletButton);
        createWalletButton.setSupportBackgroundTintList(ColorStateList.valueOf(CompatsKt.getCompatColor(getContext(),R.color.networkPrimaryColor)));
        paymentsList = rootView.findViewById(R.id.transactions);

        // The spinner stays visible until showWallet or showCreateWallet hides it after the
        // refresh triggered from onResume.
        progressBar.setVisibility(View.VISIBLE);

        UserInfo.RideSharing ridesharing = userRepository.getLegacyUser();

        // Top-up buttons get click handlers only if a legacy user exists when the view is built,
        // and the user captured here is reused by every later click. The bank-transfer button, by
        // contrast, is always wired and reads the user at click time.
        if (ridesharing != null) {
            AppCompatButton transferFund10 = rootView.findViewById(R.id.transferFund10);
            transferFundOnClick(transferFund10, ridesharing, TEN_EUROS);
            AppCompatButton transferFund20 = rootView.findViewById(R.id.transferFund20);
            transferFundOnClick(transferFund20, ridesharing, TWENTY_EUROS);
            AppCompatButton transferFund50 = rootView.findViewById(R.id.transferFund50);
            transferFundOnClick(transferFund50, ridesharing, FIFTY_EUROS);
        }
        AppCompatButton transferButton = rootView.findViewById(R.id.transferButton);
        transferToBankOnClick(transferButton);

        titleCredit = rootView.findViewById(R.id.titleCredit);
        // Tapping the credit title opens an information dialog whose single button only closes it.
        titleCredit.setOnClickListener((view) -> new AlertDialog.Builder(getContext())
            .setTitle(R.string.wallet_info_popup_title)
            .setMessage(R.string.wallet_info_popup_description)
            .setPositiveButton(R.string.back, null)
            .create()
            .show());

        // One resolved color is applied to all three section titles.
        int color = Tools.color(R.color.networkPrimaryColor);

        titleCredit.setTextColor(color);
        ((TextView)rootView.findViewById(R.id.titleTransfer)).setTextColor(color);
        ((TextView)rootView.findViewById(R.id.titleTransactions)).setTextColor(color);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means the balance and transactions are fetched again after
        // returning from the top-up web page or the document and profile screens.
        refresh();
    }

    /**
     * Hiding both panels first leaves only the spinner on screen until fetchWallet answers.
     * Without a legacy user no request is made and the spinner stays up. The wallet and payment
     * requests run in parallel with no ordering between them.
     */
    final void refresh() {

        progressBar.setVisibility(View.VISIBLE);
        walletView.setVisibility(View.GONE);
        createWallet.setVisibility(View.GONE);

        UserInfo.RideSharing ridesharing = userRepository.getLegacyUser();

        if (ridesharing != null) {
            fetchWallet(ridesharing);
            fetchPayments(ridesharing);
        }
    }

    /**
     * Tints a top-up button and makes it request a credit of the given amount. On success it opens
     * the payment web page at the redirect URL returned by the server.
     */
    private void transferFundOnClick(AppCompatButton buttons, final UserInfo.RideSharing travel, final int value) {

        buttons.setSupportBackgroundTintList(ColorStateList.valueOf(Tools.color(R.color.networkPrimaryColor)));
        buttons.setOnClickListener((view) -> {

            final ProgressDialog dialog =
                ProgressDialog.show(getContext(), "", getText(R.string.preparing_transfer), true);

            // For example, the twenty-euro button sends Transfer(2000) for the captured user's
            // email.
            Contents.get().getUserService().creditWallet(travel.getEmail(), new Transfer(value)).enqueue(new Callback<WalletTransfer>() {
                @Override
                public void onResponse(Call<WalletTransfer> call, Response<WalletTransfer> response) {

                    if (response.isSuccessful()) {

                        // A successful response with no body closes the dialog without navigating
                        // anywhere.
                        if (response.body() != null) {

                            findNavController()
                                .navigate(TransferFundWebViewFragment.newInstance(response.body().redirectUrl));
                        }
                        dialog.dismiss();
                    } else {

                        // Non-success statuses are routed through onFailure with the HTTP status
                        // message, so both paths log and show the same snackbar.
                        onFailure(call, new Throwable(response.message()));
                    }
                }

                @Override
                public void onFailure(Call<WalletTransfer> call, Throwable t) {

                    Timber.w(t);

                    // The snackbar and dialog dismissal happen only while the fragment is still
                    // attached.
                    if (isAdded()) {

                        Tools.showSnack(
                            rootView,
                            R.string.error,
                            Snackbar.LENGTH_SHORT);

                        dialog.dismiss();
                    }
                }
            });
        });
    }

    /**
     * Navigation uses the parent fragment's controller, so this fragment must be hosted by a
     * UserProfileTabFragment; any other parent makes the cast throw ClassCastException.
     */
    final void openEditDocumentScreen() {
        ((UserProfileTabFragment) getParentFragment())
            .findNavController()
            .navigate(UserDocumentFragment.Companion.newInstance());
    }

    /**
     * Tints the bank-transfer button and makes it send the wallet balance to the IBAN and BIC
     * typed into the form. Failures with HTTP 400 are mapped to dialogs by error code.
     */
    private void transferToBankOnClick(AppCompatButton buttons) {

        buttons.setSupportBackgroundTintList(ColorStateList.valueOf(Tools.color(R.color.networkPrimaryColor)));

        buttons.setOnClickListener((view) -> {

            // With no legacy user the click does nothing, and no dialog is shown.
            UserInfo.RideSharing travel = userRepository.getLegacyUser();

            if (travel == null) {
                return;
            }

            final ProgressDialog dialog =
                ProgressDialog.show(getContext(), "", getText(R.string.preparing_transfer), true);

            // Both fields are read at click time and sent exactly as typed.
            String iban = ((EditText)rootView.findViewById(R.id.iban)).getText().toString();
            String bic = ((EditText)rootView.findViewById(R.id.bic)).getText().toString();

            Contents.get().getUserService().transferFund(travel.getEmail(), new TransferFundBankAccountRequest(iban, bic)).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                    // The input fields are cleared only after the server accepts the transfer, so
                    // a failed attempt keeps what the user typed.
                    if (response.isSuccessful()) {

                        ((EditText)rootView.findViewById(R.id.iban)).setText("");
                        ((EditText)rootView.findViewById(R.id.bic)).setText("");

                        Tools.showSnack(
                            rootView,
                            R.string.transfer_ok,
                            Snackbar.LENGTH_LONG);

                        dialog.dismiss();
                    } else {
                        // errorCode stays empty if there is no error body or it cannot be parsed
                        // as an ErrorResponse. An empty code matches no case and reaches the
                        // default branch.
                        String errorCode = "";
                        try {
                            if (response.errorBody() != null) {
                                errorCode = new Gson().fromJson(response.errorBody().string(), ErrorResponse.class).getCode();
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }

                        // Only status 400 consults the error code. For example, 400 with
                        // ADDRESS_REQUIRED opens the address dialog, while 500 goes straight to
                        // onFailure and the transfer_error snackbar.
                        if (response.code() == 400){
                            dialog.dismiss();
                            // The progress dialog is closed before the attachment check, and the
                            // alert dialogs below are built only when the fragment still has a
                            // context.
                            if (!isAdded()) {
                                return;
                            }
                            switch (errorCode){
                                // The document is still under review, so this dialog offers only a
                                // cancel button.
                                case DOCUMENT_IN_VALIDATION_ERROR :
                                    new AlertDialog.Builder(getContext())
                                        .setTitle(R.string.money_transfer_document_required_title)
                                        .setMessage(R.string.money_transfer_document_in_validation_description)
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .create()
                                        .show();
                                    break;
                                // The positive button opens the profile editor through this
                                // fragment's own navigation controller.
                                case ADDRESS_REQUIRED_ERROR :
                                    new AlertDialog.Builder(getContext())
                                        .setTitle(R.string.transfer_error)
                                        .setMessage(R.string.money_transfer_address_required)
                                        .setPositiveButton(R.string.enter_information,
                                            (dialogInterface, which) -> findNavController().navigate(EditUserProfileFragment.class))
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .create()
                                        .show();
                                    break;
                                // The required and refused cases both lead to the document upload
                                // screen through openEditDocumentScreen; only their messages
                                // differ.
                                case DOCUMENT_REQUIRED_ERROR :
                                    new AlertDialog.Builder(getContext())
                                        .setTitle(R.string.money_transfer_document_required_title)
                                        .setMessage(R.string.money_transfer_document_required_description)
                                        .setPositiveButton(R.string.user_profile_add_document_upload,
                                            (dialogInterface, which) -> openEditDocumentScreen())
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .create()
                                        .show();
                                    break;
                                case DOCUMENT_REFUSED_ERROR :
                                    new AlertDialog.Builder(getContext())
                                        .setTitle(R.string.money_transfer_document_required_title)
                                        .setMessage(R.string.money_transfer_document_refused_description)
                                        .setPositiveButton(R.string.user_profile_add_document_upload,
                                            (dialogInterface, which) -> openEditDocumentScreen())
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .create()
                                        .show();
                                    break;
                                // Unrecognised codes, including the empty code left when parsing
                                // failed, get the same snackbar as network errors.
                                default:
                                    onFailure(call, new Throwable(response.message()));
                            }
                        }
                        else {
                            onFailure(call, new Throwable(response.message()));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                    Timber.w(t);

                    // Transfer failures show transfer_error rather than the generic error text
                    // used by the top-up path.
                    Tools.showSnack(
                        rootView,
                        R.string.transfer_error,
                        Snackbar.LENGTH_SHORT);

                    dialog.dismiss();
                }
            });

        });
    }

    /**
     * Loads the wallet for the given user and picks one of three outcomes: show the balance, offer
     * wallet creation on 404, or report an error.
     */
    private void fetchWallet(final UserInfo.RideSharing travel) {

        Contents.get().getUserService().getWallet(travel.getEmail()).enqueue(new Callback<Wallet>() {

            @Override
            public void onResponse(Call<Wallet> call, Response<Wallet> response) {

                if (response.isSuccessful()) {

                    // A successful response with no body, or one arriving after the fragment is
                    // detached, changes nothing, and the spinner stays visible.
                    if (response.body() != null && isAdded()) {
                        showWallet(response.body());
                    }
                } else if (response.code() == 404) {

                    // A 404 response means the user has no wallet yet, so the create-wallet panel
                    // is shown instead of the balance.
                    showCreateWallet();
                } else {

                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<Wallet> call, Throwable t) {

                Timber.w(t);

                if (isAdded()) {

                    // This uses getView() rather than rootView, so no snackbar appears once the
                    // view is gone.
                    Tools.showSnack(
                        getView(),
                        R.string.error,
                        Snackbar.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Swaps the spinner and wallet panel for the create-wallet panel and arms its button. The
     * listener is replaced each time this runs, so repeated 404 responses never stack handlers.
     */
    private void showCreateWallet() {

        progressBar.setVisibility(View.GONE);
        walletView.setVisibility(View.GONE);
        createWallet.setVisibility(View.VISIBLE);

        createWalletButton.setOnClickListener((view) -> {

            // The user is read again at click time; without one the click is ignored.
            UserInfo.RideSharing travel = userRepository.getLegacyUser();

            if (travel == null) {
                return;
            }

            progressBar.setVisibility(View.VISIBLE);

            Contents.get().getUserService().createWallet(travel.getEmail(), Tools.emptyBody()).enqueue(new Callback<Wallet>() {
                @Override
                public void onResponse(Call<Wallet> call, Response<Wallet> response) {

                    if (response.isSuccessful()) {

                        // The returned wallet body is not used; refresh fetches both the wallet
                        // and the transactions again and redraws from scratch.
                        refresh();
                    } else if (response.code() == 400) {

                        // A 400 from wallet creation hides the spinner and shows a message asking
                        // for an address.
                        progressBar.setVisibility(View.GONE);
                        Tools.showSnack(
                            rootView,
                            R.string.message_create_wallet_address,
                            Snackbar.LENGTH_LONG);
                    } else {

                        onFailure(call, new Throwable(response.message()));
                    }
                }

                @Override
                public void onFailure(Call<Wallet> call, Throwable t) {

                    Timber.w(t);

                    Tools.showSnack(
                        rootView,
                        R.string.error,
                        Snackbar.LENGTH_SHORT);

                    // INVISIBLE hides the spinner but keeps its layout space, unlike the GONE used
                    // on the 400 path.
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        });
    }

    /**
     * Loads the transaction list for the given user. Apart from a snackbar on 404, errors are only
     * logged, and the list keeps whatever rows it already had.
     */
    private void fetchPayments(UserInfo.RideSharing travel) {
        Contents.get().getUserService().getTransactions(travel.getEmail()).enqueue(new Callback<List<Transaction>>() {
            @Override
            public void onResponse(Call<List<Transaction>> call, Response<List<Transaction>> response) {

                if (response.isSuccessful()) {

                    // The body is passed on unchecked, and showPayments iterates it directly.
                    showPayments(response.body());
                } else if (response.code() == 404) {

                    Tools.showSnack(
                        rootView,
                        R.string.error,
                        Snackbar.LENGTH_SHORT);
                } else {

                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<List<Transaction>> call, Throwable t) {

                Timber.w(t);
            }
        });
    }

    private void showPayments(List<Transaction> payments) {

        // Inflating rows needs a context, so nothing is drawn once the fragment is detached.
        if (getContext() == null) {
            return;
        }

        // Existing rows are removed first so that repeated refreshes do not duplicate
        // transactions.
        paymentsList.removeAllViews();

        for (Transaction crit : payments) {

            // Each transaction gets one row showing only its label. Inflating with a null parent
            // means the row's root layout parameters from XML are not applied.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.profile_banking_payments, null);
            ((TextView) view.findViewById(R.id.text)).setText(crit.label);

            paymentsList.addView(view);
        }
    }

    /**
     * Renders balance figures and then reveals the wallet panel, hiding the spinner and the
     * create-wallet panel.
     */
    private void showWallet(final Wallet wallet) {

        // The bank-transfer section appears only when the balance exceeds the free amount. For
        // example, an amount of 3000 with 1000 free gives 2000, so it is shown; 1000 with 1000
        // free gives 0, so it is hidden.
        if (wallet.amount - wallet.freeAmount <= 0) {
            refundLayout.setVisibility(View.GONE);
        } else {
            refundLayout.setVisibility(View.VISIBLE);
        }

        // The headline figure is the full amount, including any free part.
        creditedFund.setText(centsToEuros(wallet.amount));

        // With no free amount the line is made INVISIBLE, so it keeps its space and the layout
        // does not shift.
        if (wallet.freeAmount == 0) {
            creditedFreeFund.setVisibility(View.INVISIBLE);
        } else {
            creditedFreeFund.setVisibility(View.VISIBLE);
            creditedFreeFund.setText(String.format(getString(R.string.user_banking_free), centsToEuros(wallet.freeAmount)));
        }

        progressBar.setVisibility(View.GONE);
        createWallet.setVisibility(View.GONE);
        walletView.setVisibility(View.VISIBLE);
    }

    /**
     * Formats a cent value as euros by delegating to Tools.getPrice with the EUR currency code;
     * the exact output depends on that helper.
     */
    private String centsToEuros(int value) {
        return Tools.getPrice("EUR", value);
    }
}
