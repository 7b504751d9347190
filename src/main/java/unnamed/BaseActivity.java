package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. Their injected fields are filled as they are created
 * (InjectingLifecycleCallbacks).
 */
public class BaseActivity extends AppCompatActivity {
}
