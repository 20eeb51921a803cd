/*
 * Declares the operations a payment screen offers its controller. These cover showing progress and
 * messages, reading and setting the account number, branch, bank code and code fields, validating
 * and clearing input, searching accounts, and creating or opening BankingScreen instances. The
 * interface also exposes the current PaymentResult, PaymentState and PaymentAction, and it takes a
 * PaymentController through setController.
 */
package payment.ui;

import java.util.Map;

import screen.BankingScreen;

public interface PaymentView {
    void showProgress();
    void reset();
    void setHint(String hint);
    void setEnabled(boolean enabled);
    String getBranch();
    void setBranch(String branch);
    boolean isProcessing();
    void updateSummary();
    void refresh();
    PaymentResult getResult();
    void setLabels(String primary, String secondary);
    PaymentState getState();
    void setController(PaymentController paymentController);
    Map getFields();
    boolean isValid();
    void hideProgress();
    void setAccountNumber(String accountNumber);
    String getAccountNumber();
    void setCode(String code);
    void hideKeyboard();
    void setBankCode(String bankCode);
    void clear();
    void findAccount(String keyWord);
    PaymentAction getAction();
    void setEditable(boolean editable);
    void setLoading(boolean loading);
    BankingScreen getScreen();
    void showMessage(String message);
    BankingScreen createScreen(String name, boolean flag);
    void setVisible(boolean visible);
    String getTitle();
    BankingScreen openScreen(String name, boolean flag);

    public static final class Tag {}
}
