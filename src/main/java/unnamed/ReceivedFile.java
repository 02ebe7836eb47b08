/*
 * Holds one local file's name, path, size and remark, all set once in the constructor and never
 * changed afterwards.
 */
package unnamed;

/** A chat's file that is on this device: its name, local path, size and who sent it. */
public final class ReceivedFile {
    private final String fileName;
    private final String filePath;
    private final long fileSize;
    private final String remark;

    /**
     * Nothing is checked: null names or paths are stored as given.
     */
    public ReceivedFile(String fileName, String filePath, long fileSize, String remark) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.remark = remark;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getRemark() {
        return remark;
    }
}
