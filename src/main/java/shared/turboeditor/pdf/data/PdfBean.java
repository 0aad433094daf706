/*
 * Holds a PDF file's path and name exactly as given, with read-only getters; nothing checks that
 * the file exists.
 */
package shared.turboeditor.pdf.data;

/**
 * describe: 本地PDF文件
 */
public class PdfBean {

    private final String filePath;
    private final String fileName;

    public PdfBean(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }
}
