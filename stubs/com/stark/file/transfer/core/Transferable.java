// Stand-in for the maker's file transfer library (com.stark.file.transfer), written from what the
// app calls.
package com.stark.file.transfer.core;

import stark.common.basic.constant.FileType;

/**
 * One item that can be sent to another device.
 */
public interface Transferable {

    /** The kind of media this item is. */
    FileType getTransferType();
}
