package listener;

/**
 * Stands in for the update library's OnBtnClickListener (UpdateAppUtils): returning true keeps the
 * dialog's own handling of the click from running.
 */
public interface OnBtnClickListener {
    boolean onClick();
}
