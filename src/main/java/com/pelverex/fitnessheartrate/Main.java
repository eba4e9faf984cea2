/*
 * Activity opened from the service notification; all behaviour is inherited from BaseMainActivity.
 */
package com.pelverex.fitnessheartrate;

public class Main extends BaseMainActivity {
    public Main() {
    }
}
