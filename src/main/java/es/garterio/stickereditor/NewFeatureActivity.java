package es.garterio.stickereditor;

import unnamed.BaseActivity;

/**
 * The "new feature" screen that MainActivity opens for a tapped push notification; its page comes
 * with its own job.
 */
public class NewFeatureActivity extends BaseActivity {
}
