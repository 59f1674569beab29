package com.dranobex.chisha.widget;

/**
 * Callback for a change in a NestRadioGroup's checked button.
 */
public interface GroupCheckListener {

    /**
     * <p>This method is called when the selected radio button changes.</p>
     *
     * @param group the group in which the check has occurred
     * @param checkedId the unique identifier of the newly checked radio button
     */
    public void onCheckedChanged(NestRadioGroup group, int checkedId);
}
