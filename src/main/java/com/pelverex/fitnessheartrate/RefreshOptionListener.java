/*
 * Writes the item chosen in the timeout or refresh-rate dialog into the settings. Option 0 stores
 * the position itself as the timeout. Any other option stores (position + 1) * 100 as Skip, so
 * position 0 gives 100.
 */
package com.pelverex.fitnessheartrate;

public final class RefreshOptionListener extends DialogOptionListener {
    public final int option;

    public RefreshOptionListener(Main activity, int option) {
        this.option = option;
        super(activity);
    }

    @Override
    public final void applyChoice(int which) {
        switch (option) {
            case 0:
                Settings.Application.HeartRateVisibilityTimeout = (long) which;
                break;
            default:
                Settings.Application.Skip = (which + 1) * 100L;
        }
    }
}
