package os.imlive.floating.data.model;

/**
 * The register token of the sign-up in progress, set by the login flow that needs a registration
 * and sent by LoginViewModel.register.
 */
public class RegisterToken {

    public static String sToken;
}
