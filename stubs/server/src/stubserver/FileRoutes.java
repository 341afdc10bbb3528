package stubserver;

import stubserver.Router.Auth;

/**
 * Stand-in backend: uploads. A file part is kept in the store (bytes by sha256 name, a row in
 * `uploads`) and answered as an absolute URL under /files/ built from the request's Host, which the
 * server serves back (StubServer.serveFile).
 */
public final class FileRoutes {

    private FileRoutes() {
    }

    public static void register(Router r) {
        r.emd("others/uploadImg.do", Auth.LOGIN, FileRoutes::upload);
        r.emd("others/uploadFile.do", Auth.LOGIN, FileRoutes::upload);
    }

    /** Stores a file part and gives its public URL (for user/modify.do, my/info/cv/upload.do, ... too). */
    public static String save(Req req, Req.Part part) {
        String name = req.store().saveFile(part.data, part.fileName, part.contentType, req.userId());
        return req.baseUrl() + "/files/" + name;
    }

    /** others/uploadImg.do, others/uploadFile.do: multipart part `file` -> its URL. */
    static Object upload(Req req) throws ApiError {
        Req.Part part = req.file("file");
        if (part == null || part.data.length == 0) {
            throw ApiError.bad("请选择文件");
        }
        return save(req, part);
    }
}
