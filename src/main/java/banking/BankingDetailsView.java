/*
 * Declares what a banking-details screen offers its caller. It covers reading and setting the
 * account number, branch and bank code, filling holder details, searching accounts by keyword,
 * validating or clearing input, showing messages, and taking a BankingContract listener.
 */
package banking;

import com.melderel.checkout.banking.helper.BankingData;

import screen.BankingScreen;

import java.util.Map;

public interface BankingDetailsView {
    void showMessage(String message);
    Map getFields();
    String getAccountNumber();
    void findAccount(String keyWord);
    void clear();
    boolean isValid();
    void setAccountNumber(String accountNumber);
    void setListener(BankingContract bankingListener);
    String getBranch();
    BankingData getBankingData();
    void fillDetails(String accountNumber, String accountHolder, String branch);
    void setBankCode(String bankCode);
    BankingScreen getAccountList();
}
