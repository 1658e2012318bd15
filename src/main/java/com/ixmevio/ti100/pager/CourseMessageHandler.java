/*
 * Receives the integer result codes posted by the download and version-check threads and turns
 * them into toasts, the update prompt or a jump to the main screen. It runs on the looper of the
 * thread that created the adapter.
 */
package com.ixmevio.ti100.pager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixmevio.ti100.MainActivity;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.model.DownloadInfo;

final class CourseMessageHandler  extends Handler{
	final CourseListAdapter adapter;
	
	CourseMessageHandler(final CourseListAdapter owner){
		this.adapter = owner;
	}
	
	@Override
    public final void handleMessage(Message msg) {
		switch (msg.what) {
		// The companion download starts only when the stored download info has both a file name
		// and a URL, and its service is started off this thread.
		case 10: // 数据库下载完成
			Toast.makeText(adapter.context, "数据库下载完成", Toast.LENGTH_SHORT).show();
			//启动服务下载课程信息资料
			DownloadInfo downloadInfo = adapter.recordRepository.getDownloadInfo(AppPrefs.getCourseId(adapter.context));
			if (downloadInfo != null && !"".equals(downloadInfo.getFileName()) && !"".equals(downloadInfo.getFileUrl()))
			{
				CourseRecord config = adapter.recordRepository.getCourseRecord(downloadInfo.getCourseId());
				new ServiceStarterThread(adapter,downloadInfo,config).start();
			}
			// 继续进入主界面
		case 100: // 进入主界面
			// The main screen opens only when a database is actually open; otherwise nothing
			// happens and the user stays on the list.
			if (DatabaseManager.database != null) {
				final Intent intent = new Intent(adapter.context, MainActivity.class);
				adapter.context.startActivity(intent);
				((Activity)adapter.context).finish();
			}
			break;
		case 11: // 下载失败
			Toast.makeText(adapter.context, "下载失败，请更换网络重试", Toast.LENGTH_LONG).show();
			break;
		case 12: // 创建文件失败
			Toast.makeText(adapter.context, "创建文件失败，请重启手机再试", Toast.LENGTH_LONG).show();
			break;
		case 20: // 注册码已锁定
			Toast.makeText(adapter.context, "该注册码已被锁定，请联系卖家。", Toast.LENGTH_LONG).show();
			break;
		case 15: // 发现新版本
			// The shared builder is reconfigured each time, replacing any buttons set on an
			// earlier prompt.
			adapter.updateDialogBuilder.setMessage("发现新版本");
			adapter.updateDialogBuilder.setPositiveButton("升级",new DialogOkClickListener(adapter));
			adapter.updateDialogBuilder.setNegativeButton("下次再说",new DialogCancelClickListener(adapter));
			adapter.updateDialogBuilder.create().show();
			break;
		default:
			break;
		}
	}
}
