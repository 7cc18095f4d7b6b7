/*
 * Drives one Bluetooth receipt printer through a shared PrinterInstance: it connects, tracks the
 * link state, and turns order data into text, layout commands and bitmap bytes sent to the
 * printer. openPrinter or defaultConnection creates mPrinter with mHandler as its callback, and
 * the handler's state messages update isHasPrinter, the saved device name and address, and
 * EventBus listeners. The receipt methods printf_50, printf_80, printf_80_zdy, printBillMerchant
 * and printUnPrintOrderDetail each queue a job on the application's cached thread pool. Each job
 * calls small private helpers such as printText, printfWrap, printTabSpace and the column
 * printers, and every one of them writes straight to mPrinter. A printer must be connected before
 * printing: with a null mPrinter the job throws, and the job's catch block only logs the error.
 */
package com.market.bluetoothprinter.bluetooth.Manaer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.MainApplication;
import com.android.print.sdk.PrinterInstance;
import com.market.bluetoothprinter.bluetooth.config.BluetoothConfig;
import com.market.bluetoothprinter.bluetooth.entity.Mode;
import com.market.bluetoothprinter.bluetooth.entity.PrintfBlueStateEvent;
import com.market.bluetoothprinter.bluetooth.pyhelper.Pinyin;
import com.market.bluetoothprinter.entity.MrOrderPrintDetailBean;
import com.market.bluetoothprinter.entity.UnPrintOrderDetailBean;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.ArithUtils;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.util.SystemUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class PrintfManager {

	/**
	 * Full line width in printer dots; getOffset subtracts a string's pixel width from it to
	 * right-align text.
	 */
	private static final int WIDTH_PIXEL = 384; //打印一行可容纳的最大像素
	protected Context context; //全局变量
	/**
	 * Set only by connection() and cleared by the handler after any state message, so a second
	 * openPrinter cannot start a new openConnection while one is still pending.
	 */
	private volatile boolean CONNECTING = false; //连接
	/**
	 * Static, so it is shared by every caller; isConnect requires it to be true as well as
	 * mPrinter.isConnected().
	 */
	public  static boolean isHasPrinter ; //判断是否连接上了打印机
	
	private PrintfManager() {}
	
	/**
	 * The holder class creates the single instance the first time getInstance touches it.
	 */
	static class PrintfManagerHolder {private static PrintfManager instance = new PrintfManager();}
	//进行初始化
	public static PrintfManager getInstance(Context context) {
		// Only the first caller's context is kept, as its application context; later calls return
		// the same instance and ignore their argument.
		if (PrintfManagerHolder.instance.context == null) {
			//进行初始化操作
			PrintfManagerHolder.instance.context = context.getApplicationContext();
			isHasPrinter = false;
		}
		return PrintfManagerHolder.instance;
	}
	
	//进行连接操作
	protected PrinterInstance mPrinter;
	/**
	 * Filled by openPrinter or defaultConnection before connecting, so the handler can save and
	 * announce them when the connect result arrives.
	 */
	private String currentBlueName = "未连接蓝牙打印机"; //当前连接的蓝牙名称
	private String currentBlueAddress = "未连接蓝牙打印机"; //当前连接的蓝牙地址
	
	//获取到的handler
	public Handler mHandler = new Handler() {
		// 101 marks a successful connect, 102 a failed connect and 103 a disconnect. Each posts
		// state 1, 2 or 3 to EventBus.
		public void handleMessage(android.os.Message msg) {
			// Runs on the looper of the thread that first called getInstance, because the
			// no-argument Handler constructor binds to the thread that creates the instance.
			Logs.w("bluePrint", msg.what + "");
			switch (msg.what) {
			case PrinterInstance.STATE_CONNECTED:
				PrintfManager.isHasPrinter = true;
				Logs.w("bluePrint", "蓝牙设备连接成功！");
				//保存蓝牙的信息
				SharedPreferencesManager.saveBluetoothName(context,currentBlueName);
				SharedPreferencesManager.saveBluetoothAddress(context,currentBlueAddress);
				//发消息设置当前蓝牙的信息
				EventBus.getDefault().post(new PrintfBlueStateEvent(1, currentBlueName, currentBlueAddress));
				break;
			case PrinterInstance.STATE_CONNECT_FAILED:
				// Resets the name and address to the placeholder text before posting, so listeners
				// receive the placeholder rather than the failed device.
				closePrinter();
				currentBlueName = "未连接蓝牙打印机";
				currentBlueAddress = "未连接蓝牙打印机";
				Logs.w("bluePrint", "蓝牙设备连接失败");
				//发消息设置当前蓝牙的信息
				EventBus.getDefault().post(new PrintfBlueStateEvent(2, currentBlueName, currentBlueAddress));
				PrintfManager.isHasPrinter = false;
				break;
			case PrinterInstance.STATE_CLOSED:
				closePrinter();
				currentBlueName = "未连接蓝牙打印机";
				currentBlueAddress = "未连接蓝牙打印机";
				Logs.w("bluePrint", "蓝牙已断开");
				//发消息设置当前蓝牙的信息
				EventBus.getDefault().post(new PrintfBlueStateEvent(3, currentBlueName, currentBlueAddress));
				PrintfManager.isHasPrinter = false;
				break;
			default:
				break;
			}
			// Cleared for every message, including unknown codes, so the next connection() call
			// may try again.
			CONNECTING = false;
		};
	};
	
	//蓝牙设备建立连接-私有的
	private void connection(){
		try {
			// A null printer or a connect already in flight makes this a no-op; the flag is set
			// before openConnection so a re-entrant call sees it.
			if (mPrinter != null && !CONNECTING) {
				CONNECTING = true;
				mPrinter.openConnection();
			}
		} catch (Exception e) {
			// Clears the flag on failure because no handler message will arrive to clear it.
			CONNECTING = false;
			Logs.e("bluePrint",e);
		}
	}
	
	//关闭连接
	public void closePrinter() {
		// Closes and drops mPrinter only while isConnect() holds; otherwise mPrinter is left as it
		// is.
		if (null != mPrinter && isConnect()) {
			mPrinter.closeConnection();
			mPrinter = null;
		}
	}
	
	//点击后连接蓝牙
	public void openPrinter(BluetoothDevice device) {
		currentBlueName = device.getName();
		currentBlueAddress = device.getAddress();
		// The handler passed here receives the connect result, which finishes the state change
		// asynchronously.
		setPrinter(new PrinterInstance(context, device, mHandler));
		connection();
	}
	//设置打印机实例
	private void setPrinter(PrinterInstance mPrinter) {
		this.mPrinter = mPrinter;
	}
	
	//判断蓝牙是否已连接
	public boolean isConnect() {
		// All three must hold: an instance exists, the handler has marked a successful connect,
		// and the instance itself reports a live link.
		return mPrinter != null && isHasPrinter && mPrinter.isConnected();
	}
	
	//设置蓝牙没有开启状态
	public void setCloseBlueState() {
		// Only clears the shared flag; mPrinter is left in place, so isConnect() returns false
		// until the next successful connect.
		isHasPrinter = false;
	}
	
	public boolean isConnecting() {
		return CONNECTING;
	}
	//默认连接上蓝牙打印机---某一个进行连接和重启后
	public void defaultConnection() {
		String bluetoothAddress = SharedPreferencesManager.getBluetoothAddress(context);
		// With no saved address there is nothing to reconnect to.
		if (bluetoothAddress == null) return;
		//寻找保存的蓝牙设备
		Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
		if (bondedDevices.size() > 0) {
			for (Iterator<BluetoothDevice> iterator = bondedDevices.iterator(); iterator.hasNext();) {
				BluetoothDevice next = iterator.next();
				// Compares each bonded device with the saved address; the loop stops at the first
				// match only when it starts a connect.
				if (next.getAddress().equals(bluetoothAddress)) {
					//开始连接--如果之间没有连接上才需要自动连接
					if(!isConnect()){
						currentBlueName = next.getName();
						currentBlueAddress = next.getAddress();
						// Unlike openPrinter, this calls openConnection directly rather than going
						// through connection(), so the CONNECTING flag is not set here.
						mPrinter = new PrinterInstance(context, next, mHandler);
						mPrinter.openConnection();
						break;
					}
				}
			}
		}
	}
	/**
	 * 三个界面进行打印
	 */
	//供货单打印---50的
	public void printf_50(final String companyName,final String operator,final String remark,final List<Mode> modeList) {
		MainApplication.getInstance().getCachedThreadPool().execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					// The whole receipt is built inside this pool job, so the method returns
					// before anything is printed.
					BluetoothConfig.ToastTextThread(context, "正在打印...请稍候");
					//打印logo
	                Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_express_icon);
	                // A width of 48 bytes is 384 dots; for a 256-dot-wide logo, getCenterLeft
	                // gives 24 - 16 = 8 bytes of left padding.
	                byte[] data = bitmap2PrinterBytes(bm, getCenterLeft(48,bm));
	                mPrinter.sendByteData(data);
	                //打印公司和登陆者和时间信息
	                printTwoColumn("公司名称",companyName);printfWrap();
	                printTwoColumn("操作人:",operator);printfWrap();
	                printTwoColumn("时间",BluetoothConfig.stampToDate(System.currentTimeMillis()));printfWrap();
	                //打印明细
	                printPlusLine_50();
	                // The header uses 6 and 4 spaces as column gaps, and the rows below pad each
	                // value so the next column starts at the same point.
	                printText("类型");printTabSpace(6);printText("数量");printTabSpace(4);printText("价格");printfWrap();
	                for (int i = 0; i < modeList.size(); i++) {
	            		Mode mode = modeList.get(i);
	            		//名称
	            		String name = mode.getName();
	            		printText(name);
	         	    // The padding is corrected by how much the name's default-charset byte length
	         	    // exceeds 4; a 6-byte name gets 6 - 2 = 4 spaces, and a negative count sends
	         	    // no spaces.
	         	    int supplementNumber = name.getBytes().length - 4;
	         	    printTabSpace(6 - supplementNumber);
	            		//数量
	            		Integer number = mode.getNumber();
	            		printText(String.valueOf(number));
	            		int supplementNumber2 = String.valueOf(number).getBytes().length - 4;
	            		printTabSpace(4 - supplementNumber2);
	            		//价格
	            		int price = mode.getPrice() * number;
	            		String priceStr = String.valueOf(price);
	            		printText(priceStr);
	            		printfWrap();
	            	}
	                printPlusLine_50();//分割线
	                //打印备注信息
	                printText("备注：");printfWrap();
	                printText(remark);printfWrap(4);//需要4行进行滚动
				} catch (Exception e) {
					Logs.e("bluePrint",e);
					e.printStackTrace();
				}
			}
		});
	}
	//通用的加粗和字号打印
	public void printf_bold_size(String remark,int size,boolean isUnderline) {
		try {
			// Despite the parameter name, true sends the boldOn() bytes and false sends the
			// boldOff() bytes before the text.
			if (isUnderline) {
				mPrinter.sendByteData(boldOn());
			}else {
				mPrinter.sendByteData(boldOff());
			}
			// Runs on the caller's thread, unlike the receipt methods, which use the thread pool.
			printLargeText(size, remark);
			printfWrap(3);//需要3行进行滚动
		} catch (Exception e) {
			Logs.e("bluePrint",e);
			e.printStackTrace();
		}
	}
	//80通用的供货单打印 --80的
	public void printf_80(final String companyName,final String operator,final String remark,final List<Mode> modeList) {
		MainApplication.getInstance().getCachedThreadPool().execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					BluetoothConfig.ToastTextThread(context, "正在打印...请稍候");
					Logs.i("正在打印...请稍候");
					//打印logo
	                Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
	                byte[] data = bitmap2PrinterBytes(bm, getCenterLeft(72,bm));
	                mPrinter.sendByteData(data);
	                //打印公司和登陆者和时间信息
	                printTwoColumn("公司名称",companyName);printfWrap();
	                printTwoColumn("操作人:",operator);printfWrap();
	                printTwoColumn("时间",BluetoothConfig.stampToDate(System.currentTimeMillis()));printfWrap();
	                //打印明细
	                printPlusLine_80();
	                // The 80 layouts use wider gaps of 14 and 10 spaces, and the rows use the same
	                // byte-length correction as printf_50.
	                printText("类型");printTabSpace(14);printText("数量");printTabSpace(10);printText("价格");printfWrap();
	                for (int i = 0; i < modeList.size(); i++) {
	            		Mode mode = modeList.get(i);
	            		//名称
	            		String name = mode.getName();
	            		printText(name);
	         	    int supplementNumber = name.getBytes().length - 4;
	         	    printTabSpace(14 - supplementNumber);
	            		//数量
	            		Integer number = mode.getNumber();
	            		printText(String.valueOf(number));
	            		int supplementNumber2 = String.valueOf(number).getBytes().length - 4;
	            		printTabSpace(10 - supplementNumber2);
	            		//价格
	            		int price = mode.getPrice() * number;
	            		String priceStr = String.valueOf(price);
	            		printText(priceStr);
	            		printfWrap();
	            	}
	                printPlusLine_80();//分割线
	                //打印备注信息
	                printText("备注：");printfWrap();
	                printText(remark);printfWrap(4);//需要4行进行滚动
				} catch (Exception e) {
					Logs.e("bluePrint",e);
					e.printStackTrace();
				}
			}
		});
	}
	//80---英雄帖打印
	public void printf_80_zdy(final String companyName,final String operator,final String remark,final List<Mode> modeList) {
		MainApplication.getInstance().getCachedThreadPool().execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					BluetoothConfig.ToastTextThread(context, "正在打印...请稍候");
					Logs.i("正在打印...请稍候");
					
					// Centres the title by prepending spaces, measured against a 30-byte line.
					String title = printCenterColumn("英雄帖");
					printText(title);
					printfWrap();
	                //打印公司和登陆者和时间信息
	                printTwoColumn("所属帮派", companyName);printfWrap();
	                printTwoColumn("帮主:",operator);printfWrap();
	                printTwoColumn("入帮时间",BluetoothConfig.stampToDate(System.currentTimeMillis()));printfWrap();
	                //打印明细
	                printPlusLine_80();
	                printText("类型");printTabSpace(14);printText("数量");printTabSpace(10);printText("价格");printfWrap();
	                for (int i = 0; i < modeList.size(); i++) {
	            		Mode mode = modeList.get(i);
	            		//名称
	            		String name = mode.getName();
	            		printText(name);
	         	    int supplementNumber = name.getBytes().length - 4;
	         	    Logs.w("supplementNumber:"+supplementNumber);
	         	    printTabSpace(14 - supplementNumber);
	            		//数量
	            		Integer number = mode.getNumber();
	            		printText(String.valueOf(number));
	            		int supplementNumber2 = String.valueOf(number).getBytes().length - 4;
	            		printTabSpace(10 - supplementNumber2);
	            		//价格
	            		int price = mode.getPrice() * number;
	            		String priceStr = String.valueOf(price);
	            		printText(priceStr);
	            		printfWrap();
	            	}
	                printPlusLine_80();//分割线
	                //打印备注信息
	                printText("备注：");printfWrap();
	                printText(remark);printfWrap(4);//需要4行进行滚动
				} catch (Exception e) {
					Logs.e("bluePrint",e);
					e.printStackTrace();
				}
			}
		});
	}
	
	//添加商家账单添加的打印
	public void printBillMerchant(final MrOrderPrintDetailBean merchantBean) {
		MainApplication.getInstance().getCachedThreadPool().execute(new Runnable() {

			@Override
			public void run() {
				try {
					Logs.i("正在打印...请稍候");

					// Header, item lines and totals are separated by printPlusLine_lwj rules in a
					// fixed order; printText sends each line as GBK bytes.
					printText(printCenterColumn(merchantBean.getMerName()));
					printfWrap();

					printText("订单号：" + merchantBean.getOrderNum());
					printfWrap();

					printText("支付时间：" + SystemUtils.formatTime(merchantBean.getPayTime()));
					printfWrap();

					printPlusLine_lwj();
					// A null or empty item list prints no item lines, only the two rules around
					// them.
					if (merchantBean.getPrintItemList() != null) {
						if (merchantBean.getPrintItemList().size() > 0) {
							for (int j = 0; j < merchantBean.getPrintItemList().size(); j++) {
								MrOrderPrintDetailBean.PrintItemListBean detailBean = merchantBean.getPrintItemList().get(j);

								// Prints the name, then price*quantity, then the order fee; an
								// item with an empty field prints nothing, because
								// printThreeLwjColum skips it.
								printThreeLwjColum(detailBean.getProductName(), detailBean.getPrice() + "*" + detailBean.getProductNum(), detailBean.getFeeOrder());
							}
						}
					}
					printPlusLine_lwj();

					printText("配送费：" + merchantBean.getDisPrice() + "元");
					printfWrap();

					printText("支付方式：" + merchantBean.getPayType());
					printfWrap();

					printText("合计：" + merchantBean.getTotalPrice() + "元");
					printfWrap();

					printText("应付：" + merchantBean.getRealTotalPrice() + "元");
					printfWrap();

					printPlusLine_lwj();
					printText("取件码：" + merchantBean.getGoodCode());
					printfWrap();

					// getSysShippingAddress() is read for each of these lines, so a null address
					// throws here and ends the receipt after the pickup code.
					printText("联系人：" + merchantBean.getSysShippingAddress().getContactName());
					printfWrap();

					printText("手机号：" + merchantBean.getSysShippingAddress().getContactTell());
					printfWrap();

					printText("地址：" + merchantBean.getSysShippingAddress().getAreaAddress() +merchantBean.getSysShippingAddress().getDetailAddress());
					printfWrap();

					printPlusLine_lwj();
					printText("备注：");printfWrap();
					printText(merchantBean.getRemark());printfWrap();
					printPlusLine_lwj();

					printText("谢谢惠顾，欢迎下次光临");printfWrap();
					printText("\n ");printfWrap();
					printfWrap(5);//需要xx行进行滚动
				} catch (Exception e) {
					Logs.e("bluePrint",e);
					e.printStackTrace();
				}
			}
		});
	}

	//添加调整的打印
	public void printUnPrintOrderDetail(final UnPrintOrderDetailBean unPrintBean) {
		MainApplication.getInstance().getCachedThreadPool().execute(new Runnable() {

			@Override
			public void run() {
				try {
					Logs.i("正在打印...请稍候");
					// The order number goes inside the fixed banner text.
					printText("***#" + unPrintBean.getOrderNumber() + "  示例商城订单***");printfWrap();

					printText(printCenterColumn("-已在线支付-"));printfWrap();

					printPlusLine_lwj();
					printText("订单号：" + unPrintBean.getOrderTotalId());printfWrap();
					printText("支付时间：" + SystemUtils.formatTime(unPrintBean.getPayTime()));printfWrap();
					printPlusLine_lwj();
					if (unPrintBean.getProductList() != null) {
						if (unPrintBean.getProductList().size() > 0) {
							for (int j = 0; j < unPrintBean.getProductList().size(); j++) {
								UnPrintOrderDetailBean.ProductListBean productBean = unPrintBean.getProductList().get(j);
								// Each product takes two aligned lines, name with attributes and
								// then price with quantity, followed by two blank lines.
								printTwoLwjColum(productBean.getProductName(),productBean.getSkuAttrText());
								printTwoLwjColum("单价：" + productBean.getProductPrice(),"数量：*" + productBean.getProductNum());
								printfWrap(2);
							}
						}
					}
					printPlusLine_lwj();
					printText("配送费："+unPrintBean.getFeeDispatch()+"元");printfWrap();
					printPlusLine_lwj();
					printText("实付："+unPrintBean.getFeeTotal());printfWrap();
					printText("收货人：" + unPrintBean.getContractName());printfWrap();
					printText("手机号：" + unPrintBean.getContractMobile());printfWrap();

					printText("配送地址：" + unPrintBean.getAddress());printfWrap();
					printPlusLine_lwj();
					printText("备注：");printfWrap();
					printText(unPrintBean.getRemark());printfWrap();
					printPlusLine_lwj();
					printText("谢谢惠顾，欢迎下次光临");printfWrap();
					printText("\n ");printfWrap();
					printfWrap(5);//需要xx行进行滚动
				} catch (Exception e) {
					Logs.e("bluePrint",e);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 方法说明：局中的位置
	 */
	public static int getCenterLeft(int width, Bitmap bitmap) {
        // Result is in bytes of 8 dots: half the line width minus half the bitmap width in bytes.
        // For width 72 and a 160-dot bitmap, 36 - 10 = 26.
        return (int) ((width/2f) - (bitmap.getWidth() / 8f / 2f));
    }
	/**
	 * 将一个bitmap的位图转换成打印机的二进制图像 参数说明：bitmap--图片的bitmap；left--打印处到最左边的距离
	 */
	public static byte[] bitmap2PrinterBytes(Bitmap bitmap, int left) {
		int width = bitmap.getWidth();
        int heigh = bitmap.getHeight();
        // The row width byte counts both the padding bytes and the pixel bytes.
        int maxWidthBytes = width/8 + left;
		// Each row needs one marker byte, one width byte, left padding bytes, width/8 pixel bytes
		// and two trailing bytes; for 256 dots wide, left 8 and 2 rows that is (32+8+4)*2 = 88
		// bytes.
		int size = ((maxWidthBytes + 4) * heigh);  //这边每行+4是因为需要在每行添加起始标识、行宽以及结尾的打印标识
		int k = 0;
		byte[] data = new byte[size];
        byte[] c = new byte[width/8];
        int[] r = new int[8];
        System.out.println("+++++++++++++++ Total Bytes: " + ((width/8+4)*heigh));
        int grey;
        for (int ii = 0; ii < heigh; ii++){
            for(int i = 0;i< width/8;i++){
                for(int j = 0;j<8;j++){
                    // Only width/8*8 columns are sampled, so the last width%8 pixel columns are
                    // not printed.
                    int pixels = bitmap.getPixel((8*i)+j,ii);
                    //zero is white;one is black;
                    int blue =pixels&0xff;
                    int green =(pixels&0xff00) >> 8;
                    int red =(pixels&0xff0000) >> 16;

                    grey = (int) ((float) red * 0.299 + (float) green * 0.587 + (float) blue
                            * 0.114);
                    // Standard luma weights give the grey level; 190 or darker becomes a printed
                    // dot (1) and lighter becomes blank (0).
                    r[j] = grey <= 190 ? 1 : 0;
                }
                // Packs 8 pixels into one byte with the leftmost pixel in the high bit; black,
                // white, then six blacks gives 128+0+32+16+8+4+2+1 = 191.
                c[i] = (byte) (r[0]*128+r[1]*64+r[2]*32+r[3]*16+r[4]*8+r[5]*4+r[6]*2+r[7]);
            }

            if (ii != 0) {
            	// Every row, including the first, starts with the same marker byte.
            	data[k++] = 0x16;
			} else {
				data[k++] = 0x16;
			}
            // 指定行宽
            data[k++] = (byte) (maxWidthBytes);
            //整行左右偏移
            for (int i = 0; i < left; i++) {
            	// Zero bytes shift the row right by 8 dots each, which is how getCenterLeft's
            	// value centres the image.
            	data[k++] = (byte) (0x00);
			}
            //复制图片内容到byte[]
            for (int i = 0; i < width/8; i++) {
            	data[k++] = c[i];
			}
            //打印
            data[k++] = 0x15;
            data[k++] = 0x01;
        }
		return data;
	}
	
	
	/**
	 * 方法说明：在打印的时候打印一排空格 参数说明：需要打印的空格个数
	 */
	private void printTabSpace(int count) throws IOException {
		// A count of zero or less sends an empty byte array.
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < count; i++) {
			stringBuilder.append(" ");
		}
		byte[] bytes = stringBuilder.toString().getBytes();
		mPrinter.sendByteData(bytes);
	}

	/**
	 * 方法说明：按指定的打印模式打印文字，打印后恢复默认模式，col--打印模式
	 */
	public void printLargeText(int col,String text) throws IOException {
		// The third byte is the caller's mode value; the second command below writes 0 to restore
		// the default mode.
		byte[] cmd = new byte[] { 0x1B, 0x21, (byte) col };
		mPrinter.sendByteData(cmd);
		printText(text);
		cmd = new byte[] { 0x1B, 0x21, 0x00 };
		mPrinter.sendByteData(cmd);
		// The printer is also re-initialised after the mode reset.
		mPrinter.init();
	}

	/**
	 * 取消蓝牙打印机加粗
	 */
	public static byte[] boldOff() {
		return new byte[] { 0x1B, 0x45, 0 };
	}
	/**
	 * 设置蓝牙打印机加粗
	 */
	public static byte[] boldOn() {
		return new byte[] { 0x1B, 0x45, 1 };
	}
	/**
	 * 方法说明：在文字前补空格，使其在一行中居中
	 */
	private String printCenterColumn(String cloumn) {
		String space = " ";
		if(!TextUtils.isEmpty(cloumn)){
			Logs.v("文字长度：" + cloumn.getBytes().length);
			// Text that already fills 30 bytes or more, by default-charset byte length, is
			// returned without padding.
			if (cloumn.getBytes().length >= 30) return cloumn;
			// The gap left on a 30-byte line is passed as a string with "2" to
			// ArithUtils.divisionPre, and its result sets the padding.
			int supplementNumber = ArithUtils.divisionPre(String.valueOf(30 - cloumn.getBytes().length), "2");
			Logs.i("需要打印的空格长度：" + supplementNumber);
			 // The loop runs supplementNumber+1 times on top of the initial space, so
			 // supplementNumber+2 spaces are prepended.
			 for (int i = 0; i <= supplementNumber; i++) {
				space = space + " ";
			}
			return space + cloumn;
		}
		return cloumn;
	}

	/**
	 * 方法说明：左 右，打印
	 */
	private void printTwoColumn(String left, String right) throws IOException {
		// The fixed 100-byte buffer is sent whole, so the unused zero bytes after the right text
		// are sent as well.
		byte[] d = new byte[100];
		byte[] temp = getGbk(left);
		// 先放置左边
		System.arraycopy(temp, 0, d, 0, temp.length);
		int x = temp.length;
		// 设置偏移量
		temp = setLocation(getOffset(right));
		System.arraycopy(temp, 0, d, x, temp.length);
		x += temp.length;
		// 设置右边
		temp = getGbk(right);
		System.arraycopy(temp, 0, d, x, temp.length);
		// Nothing here ends the line, so callers follow it with printfWrap.
		mPrinter.sendByteData(d);
	}

	/**
	 * 方法说明：lwj左 右，打印---拼接空格--一行
	 */
	private void printTwoLwjColum(String left, String right) throws IOException {
		if( !TextUtils.isEmpty(left) && !TextUtils.isEmpty(right)){
			byte[] lefts = left.getBytes();
			byte[] rights = right.getBytes();
			// Spaces fill a 30-byte line, and getContent adds one more than asked: left 10 bytes
			// plus right 6 bytes gives 14, so 15 spaces.
			int supplementNumber = 30 - lefts.length - rights.length;
			if(supplementNumber <= 0){
				printText(left);printfWrap();
				// When both do not fit, left gets its own line and right is right-aligned on the
				// next.
				supplementNumber = 30 - rights.length;
				printText(getContent(supplementNumber) + right);printfWrap();
			} else {
				printText(left + getContent(supplementNumber) + right);printfWrap();
			}
		}
	}
	
	/**
	 * 方法说明：lwj左 中 右，打印---拼接空格--一行
	 * 中间和右边之间固定拼接空格
	 */
	private void printThreeLwjColum(String left, String middle,String right) throws IOException {
		if( !TextUtils.isEmpty(left) && !TextUtils.isEmpty(middle) && !TextUtils.isEmpty(right)){
			byte[] lefts = left.getBytes();
			byte[] middles = middle.getBytes();
			byte[] rights = right.getBytes();
			// The fixed 4 accounts for the gap between middle and right, which getContent(4) fills
			// with 5 spaces. For 12, 5 and 4 bytes, 30-12-5-4-4 = 5, so 6 spaces.
			int supplementNumber = 30 - lefts.length - middles.length - rights.length - 4;
			if(supplementNumber <= 0){
				printText(left);printfWrap();
				supplementNumber = 30 - middles.length - rights.length - 4;
				// Overflow puts left on its own line and aligns middle and right on the next one.
				printText(getContent(supplementNumber) + middle + getContent(4) + right);printfWrap();
			} else {
				printText(left + getContent(supplementNumber) + middle + getContent(4) + right);printfWrap();
			}
		}
	}
	
	//生成 length + 1 个空格
	private String getContent(int length){
		String space = "";
		// Inclusive bound: 0 gives one space, and a negative length gives an empty string.
		for (int i = 0; i <= length; i++) {
			space = space + " ";
		}
		return space;
	}

	/**
	 * 方法示说明：打印的文字，需要转换称GBK
	 */
	private byte[] getGbk(String text) throws IOException {
		// Text goes to the printer as GBK bytes, while the column helpers measure widths with
		// default-charset byte lengths.
		return text.getBytes("GBK");
	}

	/**
	 * 方法说明：打印换行
	 */
	private void printfWrap() throws IOException {
		printfWrap(1);
	}

	/**
	 * 方法说明：传入行数打印
	 */
	private void printfWrap(int count) throws IOException {
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < count; i++) {
			// Each blank line is a space followed by a newline.
			stringBuilder.append(" \n");
		}
		byte[] bytes = stringBuilder.toString().getBytes();
		mPrinter.sendByteData(bytes);
	}

	/**
	 * 方法说明：设置行偏移的二进制
	 */
	private byte[] setLocation(int offset) throws IOException {
		byte[] d = new byte[4];
		d[0] = (byte) 0x1b;
		d[1] = (byte) '$';
		// Little-endian two-byte offset: 348 becomes 92 then 1.
		d[2] = (byte) (offset % 256);
		d[3] = (byte) (offset / 256);
		return d;
	}

	/**
	 * 方法说明：获取满足设置偏移量的方法
	 */
	private int getOffset(String text) {
		// 打印机一行默认可以打印384/12=32个英文字符，中文占两个
		// 384为打印一行可容纳的最大像素（长度），最重要的一个
		return WIDTH_PIXEL - getStringPixLength(text);
	}

	/**
	 * 方法说明：计算字符串像素，可能用到（逻辑不通用）
	 */
	private int getStringPixLength(String text) {
		// Counts 24 dots for each character Pinyin.isChinese accepts and 12 for any other, so "公司"
		// is 48 and "A1" is 24.
		int len = 0;
		for (int i = 0; i < text.length(); i++) {
			if (Pinyin.isChinese(text.charAt(i))) {
				len += 24; // 中文一个占24像素--中文长度
			} else {
				len += 12; // 非中文占一个12像素
			}
		}
		return len;
	}

	/**
	 * 方法说明：打印分割线
	 */
	private void printPlusLine_80() throws IOException {
		// The 80 and 50 rules end with their own newline; printPlusLine_lwj uses printfWrap
		// instead.
		printText("- - - - - - - - - - - - - - - - - - - - - - -\n");
	}
	private void printPlusLine_50() throws IOException {
		printText("- - - - - - - - - - - - - - - - -\n");
	}
	private void printPlusLine_lwj() throws IOException {
		printText("- - - - - - - - - - - - - - - -");printfWrap();
	}
	
	/**
	 * 方法说明：打印简单的文字，直接打印其中的文字
	 */
	private void printText(final String text) throws IOException {
		// Every text helper ends here, so all text reaches the printer as GBK bytes.
		mPrinter.sendByteData(getGbk(text));
	}
	
	/**
	 * 方法说明：进行蓝牙名称设置
	 */
	public void changBlueName(final String name) {
		MainApplication.getInstance().getCachedThreadPool().execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					BluetoothConfig.ToastTextThread(context, "正在更换蓝牙名称...请稍候");
					// Sends a mode-switch string, then waits 500 ms before reading the reply,
					// which the steps below check.
					mPrinter.sendByteData("$OpenFscAtEngine$".getBytes());
					Thread.sleep(500);
					byte[] read = mPrinter.read();
					if(read == null){
						BluetoothConfig.ToastTextThread(context, "更换蓝牙名称失败，您可重启打印机后再试试");
						return;
					}
					String string = new String(read);
					// If the reply lacks this marker, the job stops with no toast and no rename.
					if(!string.contains("$OK,Opened$")){
						return;
					}
					// The rename command is sent with CRLF, and any reply containing "OK" counts
					// as success.
					mPrinter.sendByteData(("AT+NAME="+name+"\r\n").getBytes());
					Thread.sleep(500);
					read = mPrinter.read();
					string = read == null ? "" : new String(read);
					// The new name is saved locally only when the printer acknowledges it; the
					// success toast says it takes effect after the printer restarts.
					if (string.contains("OK")) {
						BluetoothConfig.ToastTextThread(context, "更换蓝牙名称成功,重启打印机后生效");
						SharedPreferencesManager.saveBluetoothName(context,name);
					}else {
						BluetoothConfig.ToastTextThread(context, "更换蓝牙名称失败，您可重启打印机后再试试");
					}
				} catch (InterruptedException e) {
					Logs.e("bluePrint",e);
					e.printStackTrace();
				}
			}
		});
	}
	
}
