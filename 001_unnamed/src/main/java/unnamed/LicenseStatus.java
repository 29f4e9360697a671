package unnamed;

/** A licence server's answer: code 0 grants the licence, any other code refuses it. */
public class LicenseStatus {

    private final int code;

    private final String message;

    public LicenseStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
