package unnamed;

import com.google.common.base.Function;
import com.google.common.net.MediaType;

public class MediaTypeNormalizer implements Function<String, String> {

    public final MediaType mediaType;

    public MediaTypeNormalizer(MediaType mediaType) {

        this.mediaType = mediaType;
    }
    /**
     * The argument shadows the field of the same name; only the argument is examined.
     */
    @Override
    public String apply(String mediaType) {
        // quote the value unless it consists only of token characters
        return !MediaType.a().matchesAllOf(mediaType) ? MediaType.a(mediaType) : mediaType;
      }
}
