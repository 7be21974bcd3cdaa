// Stand-in for the maker's file transfer library (com.stark.file.transfer), written from what the
// app calls.
package com.stark.file.transfer.core;

import stark.common.basic.constant.FileType;

/**
 * A file to send or one that was received: its name, where it is (a content or file uri, or a
 * plain path), its kind and its size in bytes.
 */
public class FileInfo implements Transferable {

    private String fileName;
    private String uriStr;
    private FileType fileType;
    private long size;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUriStr() {
        return uriStr;
    }

    public void setUriStr(String uriStr) {
        this.uriStr = uriStr;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public FileType getTransferType() {
        return fileType;
    }
}
