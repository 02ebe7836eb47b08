/*
 * Shows one MediaPreviewItem taken from the intent. The image view loads the item's url, or its
 * thumbnail for a video. For a video the player is made visible and started, and the image view is
 * hidden once the player is prepared. A tap anywhere on the root closes the screen.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dornetra.im.chat.databinding.ActivityMediaPreviewBinding;

/** The image and video viewer: an image at full size, or a video that plays, its cover shown until it starts. */
public class MediaPreviewActivity extends AppCompatActivity {
    static final String EXTRA_ITEM = "item";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMediaPreviewBinding binding = ActivityMediaPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extra must be present; a missing item makes the next steps throw.
        MediaPreviewItem item = (MediaPreviewItem) getIntent().getSerializableExtra(EXTRA_ITEM);
        binding.getRoot().setOnClickListener(v -> finish());
        ImageLoader.getInstance().load(item.isVideo() ? item.getThumb() : item.getUrl()).into(binding.previewIv);
        if (item.isVideo()) {
            binding.previewVideo.setVisibility(View.VISIBLE);
            // The listener is set before the uri, so the prepared event that hides the cover can't
            // be missed.
            binding.previewVideo.setOnPreparedListener(player -> binding.previewIv.setVisibility(View.GONE));
            binding.previewVideo.setVideoURI(Uri.parse(item.getUrl()));
            binding.previewVideo.start();
        }
    }
}
