/*
 * Restores a chosen backup file. The current database is backed up first, and then the file picked
 * from the restore list is restored by name.
 */
package com.eltazo;

import com.eltazo.model.BaseBean;
import com.eltazo.model.ExtraBean;
import com.eltazo.callback.RecordCallback;
import com.eltazo.database.DatabaseBackupTask;

final class BackupRestoreCallback implements RecordCallback {
    final SettingClickListener listener;
    BackupRestoreCallback(SettingClickListener listener) {
        this.listener = listener;
    }
    @Override
    public final void onRecordSelected(BaseBean tag) {
        // The picked row must be an ExtraBean; its name is a file name listed from backupDir by
        // SettingClickListener.
        final ExtraBean bean = (ExtraBean) tag;
        new DatabaseBackupTask(listener.activity).execute("backupDatabase");
        try {
            // Waits 100 ms after starting the backup task before starting the restore task.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new DatabaseBackupTask(listener.activity).execute("restroeDatabase", bean.getName());
    }
}
