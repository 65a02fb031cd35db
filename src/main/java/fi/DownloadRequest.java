package fi;

/** What a download fetches: the file's address. */
public class DownloadRequest<T> {

    public final String url;

    public DownloadRequest(String url) {
        this.url = url;
    }
}
