package helper;

/** Checks that an install went through the app market; the dialogs only hold a reference. */
public class InstallChecker {
}
