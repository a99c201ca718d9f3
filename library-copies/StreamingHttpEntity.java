/*
 * Wraps StreamingContent as an Apache HttpEntity that declares a fixed content length and reports
 * itself as streaming and not repeatable.
 */
package unnamed;

import com.google.api.client.util.Preconditions;
import com.google.api.client.util.StreamingContent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.AbstractHttpEntity;

public final class StreamingHttpEntity extends AbstractHttpEntity
{
  public final long contentLength;
  public final StreamingContent content;
  
  public StreamingHttpEntity(long contentLength, StreamingContent content)
  {
    this.contentLength = contentLength;
    // A null content fails here, when the entity is built, not when it is written.
    this.content = ((StreamingContent)Preconditions.checkNotNull(content));
  }
  
  public final InputStream getContent()
  {
    // There is no InputStream form; callers must use writeTo.
    throw new UnsupportedOperationException();
  }
  
  public final long getContentLength()
  {
    return this.contentLength;
  }
  
  public final boolean isRepeatable()
  {
    return false;
  }
  
  public final boolean isStreaming()
  {
    return true;
  }
  
  public final void writeTo(OutputStream stream) throws IOException
  {
    // A declared length of zero writes nothing; any other value, negative ones included, streams
    // the content.
    if (this.contentLength != 0L) {
      this.content.writeTo(stream);
    }
  }
}
