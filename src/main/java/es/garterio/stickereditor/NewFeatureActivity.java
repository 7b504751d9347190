package es.garterio.stickereditor;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.BaseActivity;
import unnamed.DispatchingClickListener;

/**
 * The "new feature" screen that MainActivity opens for a tapped push notification: the payload's
 * image ("image") and its actions ("action1", "action2", links); a tapped action opens its link
 * and closes the screen (DispatchingClickListener 0). An action without a link is not shown.
 */
public class NewFeatureActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_new_feature);
        ((SimpleDraweeView) findViewById(R.id.image)).setImageURI(Uri.parse(getIntent().getStringExtra("image")));
        showAction(R.id.action1, getIntent().getStringExtra("action1"));
        showAction(R.id.action2, getIntent().getStringExtra("action2"));
    }

    private void showAction(int id, String link) {
        View button = findViewById(id);
        button.setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new DispatchingClickListener(this, 0, link));
    }
}
