/*
 * Collects real-name details: a name, an ID number and two photos, and uploads them in one
 * request. The tag on the upload button picks the photo slot, which is filled from the gallery or
 * camera, cropped into a fixed file in the photo directory and previewed. Submit counts the files
 * in that directory and needs two of them, plus both text fields, before UploadGoods runs the
 * upload on a worker thread. The handler then closes the progress dialog and shows a success
 * dialog, a timeout toast or a failure dialog, depending on the reply code.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.tools.MyThreadFactory;
import com.dalvino.tools.UploadUtil;
import com.dalvino.tools.Util;
import com.dalvino.view.CustomProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RealnameActivity extends Activity implements View.OnClickListener{

	ImageView realname_back;
	ImageView realname_tijiao_img;
	EditText realname_name_edit;
	EditText realname_id_edit;
	
	String mySid;
	String result;
	String code;
	/**
	 * Index 0 is the hand-held photo preview and index 1 the front preview, matching
	 * photoNameArray; each upload button's tag must parse to 0 or 1.
	 */
	ImageView[] page3_imageView = new ImageView[2];
	ImageView[] imageViewArray = new ImageView[2];
	/**
	 * The slot being filled: set from the button tag and read again after each returned activity,
	 * so picking, cropping and display all target the same slot.
	 */
	private int clickPosition;
	
	private File photoPathFile;
	private String photoPath = "/sdcard/mydapai/";
	/**
	 * One fixed output file per slot, slot 0 to photo0.jpg and slot 1 to photo1.jpg; a new pick
	 * overwrites that slot's file.
	 */
	private String[] photoNameArray={photoPath+"photo0.jpg",photoPath+"photo1.jpg"};
	
	
	public static final String IMAGE_UNSPECIFIED = "image/*";
	private final int CAMERA_INTENT_CODE = 1;
	/**
	 * Gallery, camera and crop results use codes 0, 1 and 2, and onActivityResult switches on
	 * them.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private final int ZOOM_INTENT_CODE = 2;
	
	private CustomProgressDialog progressDialog = null;
	
	/**
	 * The number of directory entries found by the last getUploadFile call; submit compares it
	 * with 2.
	 */
	int fileCount;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.realname);
		
		SharedPreferences mySharedPreferences = getSharedPreferences("login",
				Activity.MODE_PRIVATE);
		mySid = mySharedPreferences.getString("Login_sid", "sid"); 
		// Creates the directory if needed and then empties it, so photos from earlier visits are
		// neither counted nor uploaded.
		photoPathFile=new File(photoPath);
		if (!photoPathFile.exists()) {
			photoPathFile.mkdirs();
		}
		delAllFile(photoPath);// 删除photo文件夹下的图片
		find();
		initView();
	}
	
	public void find() {
		realname_back = (ImageView) findViewById(R.id.realname_back);
		realname_back.setOnClickListener(this);
		realname_tijiao_img = (ImageView) findViewById(R.id.realname_tijiao_img);
		realname_tijiao_img.setOnClickListener(this);
		
		realname_name_edit = (EditText) findViewById(R.id.realname_name_edit);
		realname_id_edit = (EditText) findViewById(R.id.realname_id_edit);
		
		page3_imageView[0] = (ImageView) findViewById(R.id.realname_shouchi_img);
		page3_imageView[1] = (ImageView) findViewById(R.id.realname_zhengmian_img);
		imageViewArray[0] = (ImageView) findViewById(R.id.realname_shouchi_upload);
		imageViewArray[1] = (ImageView) findViewById(R.id.realname_zhengmian_upload);
	}
	 private void initView() {
		 
		 for(int i = 0;i < imageViewArray.length;i++){
			 imageViewArray[i].setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// A missing or non-numeric tag throws here, and a value other than 0 or 1
						// is out of range for the two-element arrays.
						clickPosition=Integer.parseInt(v.getTag().toString());
						SelectImgDialog();
					}
				});
		 }
	}
	 private void SelectImgDialog() {
			final Dialog dialog = new Dialog(RealnameActivity.this, R.style.MyDialog);
			dialog.setContentView(R.layout.mydialog);
			LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
			ll.getLayoutParams().width = 360;
			TextView text = (TextView) dialog.findViewById(R.id.text);
			Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
			Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
			// The cancel button gets a new background because here it serves as the camera option.
			btn2.setBackgroundResource(R.drawable.dialog_yes);
			text.setText("图片选择");
			btn.setText("图库"); 
			btn2.setText("拍照");
			
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_PICK,null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,IMAGE_UNSPECIFIED);
					startActivityForResult(intent, IMAGE_REQUEST_CODE);
                    dialog.dismiss();
				}
			});
			btn2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(photoNameArray[clickPosition])));
					startActivityForResult(intent, CAMERA_INTENT_CODE);
                    dialog.dismiss();
				}
			});
			dialog.show();

		}
	 @SuppressWarnings("deprecation")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		    super.onActivityResult(requestCode, resultCode, data);
		    // A cancelled pick, capture or crop stops here and leaves the slot's previous preview
		    // in place.
		    if (resultCode != RESULT_OK) {
		    	return;
		    }
		    switch (requestCode) {
		    case IMAGE_REQUEST_CODE:
		            if(data != null){//判断是否从图库选择了图片
		                    startPhotoZoom(data.getData());
		            }
		            break;
		    case CAMERA_INTENT_CODE:
		            // The photo is already in the slot file, so the no-argument crop reads it from
		            // there.
		            startPhotoZoom();
		            break;
		    case ZOOM_INTENT_CODE:
		            displayPhoto(clickPosition);
		            break;
		    }
	 }
	 // 裁剪拍照得到的图片
	 private void startPhotoZoom() {
		 Uri uri = Uri.fromFile(new File(photoNameArray[clickPosition]));
		 Intent intent = new Intent("com.android.camera.action.CROP");
		 intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		 intent.putExtra("crop", "true");
		 intent.putExtra("aspectX", 1);// 输出是X方向的比例
		 // Aspect extras of 1 and 0.5; the crop output overwrites the file it reads, and
		 // return-data false leaves the result only on disk.
		 intent.putExtra("aspectY", 0.5);
		 intent.putExtra("output", uri);
		 intent.putExtra("outputFormat", "JPEG");
		 intent.putExtra("return-data", false);
		 startActivityForResult(intent, ZOOM_INTENT_CODE);
	}
	// 裁剪从图库选择的图片
	private void startPhotoZoom(Uri uri) {
		 
		 Intent intent = new Intent("com.android.camera.action.CROP");
		 intent.setDataAndType(uri, IMAGE_UNSPECIFIED);	
		 intent.putExtra("crop", "true");
		 intent.putExtra("aspectX", 1);// 输出是X方向的比例
		 intent.putExtra("aspectY", 0.5);
		 // The gallery crop also writes to the slot file, so both paths end with the image at
		 // photoNameArray[clickPosition].
		 intent.putExtra("output",Uri.fromFile(new File(photoNameArray[clickPosition])));
		 intent.putExtra("outputFormat", "JPEG");
		 intent.putExtra("return-data", false);
		 startActivityForResult(intent, ZOOM_INTENT_CODE);
	}
	 
	private void displayPhoto(int position) {
		 // Loads the cropped file for the slot and shows it stretched to fill the preview view.
		 Bitmap bitmap = Util.readBitmapByFile(photoNameArray[position],getWindowManager().getDefaultDisplay());
		 page3_imageView[position].setImageDrawable(new BitmapDrawable(getResources(),bitmap));
		 page3_imageView[position].setScaleType(ImageView.ScaleType.FIT_XY);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.realname_back:
			finish();
			break;
		case R.id.realname_tijiao_img:
			// Called here to refresh fileCount; the upload runnable builds its own file map again.
			getUploadFile();
			
			// Fewer than 2 files, an empty name or an empty ID number shows the incomplete-info
			// dialog; whitespace-only text counts as filled.
			if(fileCount < 2 || "".equals(realname_name_edit.getText().toString()) || 
					"".equals(realname_id_edit.getText().toString())){
				imgDialog();
			}else{
				UploadGoods();
			}
			break;
		}
	}
	
	private Map<String, String> getUploadParams() {
		 
		 Map<String,String> paramMap = new HashMap<String,String>();
		
		 // A fixed type "1" plus the raw name and ID text, read when the runnable builds the
		 // request.
		 paramMap.put("type", "1");
		 paramMap.put("name", realname_name_edit.getText().toString());
		 paramMap.put("num", realname_id_edit.getText().toString());
		
		 return paramMap;
	}
	
	private void UploadGoods() {
		 
		 showProgressDialog("Loading...");
		 
		 MyThreadFactory.getInstance().execute(runnable);
		 
	}
	
	/**
	 * One shared Runnable; each submit reuses it, and it rebuilds the params and file map every
	 * time it runs.
	 */
	Runnable runnable = new Runnable() {
		 
		 public void run() {
			 try {
				 String response = UploadUtil.uploadFile("https://api.shop.example"+"/User/Author?sid="+mySid,
							getUploadParams(), getUploadFile());
					Message msg = handler.obtainMessage();
					msg.what = 1;
					// Tag 1 routes the reply to the parsing branch of the handler.
					msg.obj = response;
					handler.sendMessage(msg);
			} catch (IOException e) {
				e.printStackTrace();
				// 上传失败时也要关闭进度条
				handler.sendEmptyMessage(0);
			}
		}
	};
	
	public void showProgressDialog(String message) {
			if (progressDialog == null){
			progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
		}
		// Cannot be cancelled by touch or back while the upload runs.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	// 关闭进度条
	public void dismissProgressDialog() {
			progressDialog.dismiss();
	}
	
	private Handler handler = new Handler() {
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			// Runs before the switch, so every message, including what=0, closes the dialog.
			dismissProgressDialog();
			switch (msg.what) {
			
			case 1:
				System.out.println("结果: "+msg.obj);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(String.valueOf(msg.obj));
					result = jsonObject.getString("result");
					code = jsonObject.getString("code");
					getTAG();
				} catch (JSONException e) {
					// A reply that is not valid JSON or lacks either key shows nothing beyond the
					// closed dialog.
					e.printStackTrace();
				}
				break;
			}
		}
	};
	
	private void getTAG() {
    	// 10000 shows the success dialog, 10001 a login timeout toast, and any other code the
    	// failure dialog.
    	if("10000".equals(code)){
    		myDialog();
    		 
    	}else if("10001".equals(code)){
    		Toast.makeText(RealnameActivity.this,"登录超时",Toast.LENGTH_LONG).show();
    		 
    	}else{
    		mDialog();
    	}
	}
	
	private void imgDialog() {
        final Dialog dialog = new Dialog(RealnameActivity.this, R.style.MyDialog);
        dialog.setContentView(R.layout.mydialog);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
        ll.getLayoutParams().width = 360;
        TextView text = (TextView) dialog.findViewById(R.id.text);
        Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
        Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        text.setText("请完善信息再提交!");
        btn.setText("确定"); 
        btn2.setText("取消");

        
        btn.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	dialog.dismiss();
	        }
        });
        
        btn2.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		dialog.dismiss();
	        }
        });
            
        dialog.show();
    }
	
	private void myDialog() {
        final Dialog dialog = new Dialog(RealnameActivity.this, R.style.MyDialog);
        dialog.setContentView(R.layout.mydialog);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
        ll.getLayoutParams().width = 360;
        TextView text = (TextView) dialog.findViewById(R.id.text);
        Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
        Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        text.setText("提交成功");
        btn.setText("确定"); 
        btn2.setText("取消");

        
        btn.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	// Both buttons on the success dialog close the activity.
	        	RealnameActivity.this.finish();
	        	dialog.dismiss();
	        }
        });
        
        btn2.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		RealnameActivity.this.finish();
	    		dialog.dismiss();
	        }
        });
            
        dialog.show();
    }
	private void mDialog() {
        final Dialog dialog = new Dialog(RealnameActivity.this, R.style.MyDialog);
        dialog.setContentView(R.layout.mydialog);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
        ll.getLayoutParams().width = 360;
        TextView text = (TextView) dialog.findViewById(R.id.text);
        Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
        Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        text.setText("提交失败");
        btn.setText("重新上传"); 
        btn2.setText("取消");
        
        btn.setOnClickListener(new View.OnClickListener() {
	        // Retry only closes the dialog; the user submits again with the same photos.
	        public void onClick(View v) {
	        	dialog.dismiss();
	        }
        });
        
        btn2.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		dialog.dismiss();
	        }
        });
            
        dialog.show();
    }
	
	private Map<String,File> getUploadFile(){
		
		 Map<String,File> fileMap = new HashMap<String,File>();
		
		 File file = new File(photoPath);
		
		 // Lists every entry in the directory, subfolders included, and fileCount counts them all.
		 File[] files = file.listFiles();
		 
		 fileCount = files.length;
		 
		 for(int i=0;i<fileCount;i++){

			fileMap.put(files[i].getName(),files[i]);

		}
		 
		 return fileMap;
	}
	
	/* 根据保存图片的文件路径，删除路径下的所有图片 */
	 public void delAllFile(String path) {
		 File file = new File(path);
		 if (!file.exists()) {
		    return;
		 }
		 if (!file.isDirectory()) {
		    return;
		 }
		 String[] tempList = file.list();
		 File temp = null;
		 for (int i = 0; i < tempList.length; i++) {
		  // Works with or without a trailing separator; photoPath ends with a slash, so the entry
		  // name is appended directly.
		  if (path.endsWith(File.separator)) {
		   temp = new File(path + tempList[i]);
		    } else {
		   temp = new File(path + File.separator + tempList[i]);
		  }
		  if (temp.isFile()) {
		   temp.delete();
		  }
		  if (temp.isDirectory()) {
		     // A nested folder is emptied first and then removed through delFolder.
		     delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
		     delFolder(path + "/" + tempList[i]);// 再删除空文件夹
		    } 
		 }
	}
	 
	 
	/* 根据保存图片的文件夹路径，删除此文件夹*/
	public void delFolder(String folderPath) {
	  try {
	    // Empties the folder first, because File.delete fails on a directory that is not empty.
	    delAllFile(folderPath); // 删除完里面所有内容
	    java.io.File myFilePath = new java.io.File(folderPath);
	    myFilePath.delete(); // 删除空文件夹
	   } catch (Exception e) {
	    // Exceptions are printed and swallowed; a failed File.delete returns false rather than
	    // throwing.
	    System.out.println("删除文件夹操作出错");
	    e.printStackTrace();
	   }
	 }



}
