/*
 * Declares the controller side of the banking flow: it attaches a BankingPage, builds or searches
 * BankingScreen account lists, exposes bank maps and bank-code lookup by account name, and reports
 * loading, messages, errors and BankingData.
 */
package banking.controller;

import com.melderel.checkout.banking.helper.BankingData;

import screen.BankingScreen;

import java.util.ArrayList;
import java.util.Map;

public interface BankingController {
    void setLoading(boolean switchLoading);
    void attachPage(BankingPage bankingPage);
    BankingScreen createAccountList(ArrayList accounts);
    Map getBanks();
    BankingScreen findAccount(String keyWord);
    boolean isProcessing();
    Map getSelectedBanks();
    Integer findBankCode(String accountName);
    void showMessage(String message);
    void showError();
    void showBankingData(BankingData bankingData);
}
