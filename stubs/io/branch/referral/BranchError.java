package io.branch.referral;

/**
 * Stand-in for the error the Branch SDK reports; the stand-in Branch never reports one.
 */
public class BranchError {

    private final String mMessage;

    public BranchError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
