/*
 * Draws a line chart of string values against string X labels and lets the user tap a label to
 * highlight its point. SetInfo must run before layout and drawing: it stores the arrays, works out
 * origin and step sizes from the display size, and collects the non-empty values into unNullList.
 * Each onDraw rebuilds allpoint with one PointBean per label position, then draws the axis,
 * labels, point circles and segments. It also draws a marker and a value bubble at the selection
 * held in x, y, data and dushu. onTouchEvent updates that selection from allpoint and asks for a
 * redraw.
 */
package com.dorteno.maipuxiaoyuan.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.PointBean;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends View {
	private int screenWidth;	///屏幕宽度
	private int screenHeight;	///屏幕高度
	public int XLength;	///X轴的刻度长
	public int YLength;	///Y轴的刻度长
	public int XPoint;		///X轴原点	
	public int YPoint;		///Y轴原点	
	public int XScale;		///每跳一个刻度X轴的长度	
	public int YScale;		///每跳一个刻度Y轴的长度
	
	public String[] XLabel;	///X轴的刻度（用于显示）
	public String[] YLabel;	///Y轴的刻度（用于显示）
	public String[] Data;	///折线点的数据
	public String[] unNullData;
	
	private Paint xPaint;
	private Paint yPaint;
	private Paint yTxtPaint;
	private Paint dataPaint;
	
	private Paint ciclePaint;
	private Paint selectPaint;
	private Paint dushucircle;
	private Paint dushuPaint;
	
	private Paint fillPaint;
	private Paint heighPaint;

	private Point[] dataPoints;		/// 保存坐标Point(x,y)的数据，Point = (x, y)
	private Bitmap bitmap;
	private Bitmap month_bitmap;
	private Bitmap score_bitmap;
	/**
	 * Selected position in view pixels; both zero means nothing is selected yet, which onDraw
	 * checks before drawing the marker.
	 */
	private float x;
	private float y;
	public static final int RECT_SIZE = 75;	///指示矩形的大小
	/**
	 * Non-empty values from SetInfo; its size sets how many circles, segments and touch targets
	 * are handled.
	 */
	List<String> unNullList = new ArrayList<String>();
	/**
	 * Cleared and refilled on every onDraw; indexes 0..n-1 hold the current pass's points.
	 */
	private List<PointBean> allpoint = new ArrayList<PointBean>();
	/**
	 * Title of the selected label, drawn at the selected position.
	 */
	private String data = "";
	/**
	 * Selected value as text; it is also passed through YCoord to place the score bubble.
	 */
	private String dushu = "";
	private Path path = new Path();
	
	/**
	 * True until onDraw has auto-selected the first point or the user has tapped one.
	 */
	private boolean isfirst = true;

	public ChartView(Context context) {
		super(context);
	}
	
	/**
	 * 继承自：View类
	 * 函数：SetInfo
	 * 功能:获得Java类中传来的需要用于画折线图的各数据
	 * 参数:X轴刻度、Y轴刻度、折线数据以及用于计算屏幕尺寸的Display
	 * @return 没有返回值
	 */
	public void SetInfo(String[] XLabels, String[] YLabels, String[] AllData, Display display){
		XLabel = XLabels;
		YLabel = YLabels;
		Data = AllData;
		
		/**
		 * 计算屏幕的宽度和高度
		 */
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		dataPoints = new Point[Data.length];
		
		// At density 1.0 on a 1080x1920 display: XPoint = 108 + 8 = 116, XScale = 216 - 2 = 214,
		// YPoint = 864 - 10 = 854, YScale = 160 - 5 = 155, YLength = 960.
		XPoint = screenWidth/10 + dp2px(8);
		XScale = screenWidth/5 - dp2px(2);
		YPoint = screenHeight * 9/20 - dp2px(10);
		YScale = screenHeight/12 - dp2px(5);
		YLength = screenHeight / 2;
		XLength = screenWidth;
		
		
		// Only entries that are not the empty string are kept, so a blank value adds no point; the
		// list is not cleared here, so calling SetInfo again appends to the earlier entries.
		for(int i = 0; i < Data.length; i++) {
			if(!Data[i].equals("") ) {
				unNullList.add(Data[i]);	//保存非空的数据
			}
		}
	}

	/**
	 * Every paint is created and three drawables are decoded on each pass. Drawing then goes in
	 * this order: axis, labels, selection marker, value bubble, title text, bottom bar, circles
	 * and segments, so later items paint over earlier ones.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		///1.--设置X,Y标签画笔
		xPaint = new Paint();
		xPaint.setStyle(Paint.Style.FILL);  
		xPaint.setAntiAlias(true); //消除锯齿
		xPaint.setColor(Color.parseColor("#808b98"));
		xPaint.setTextSize(dp2px(14)); 
		
		///设置Y画笔
		yPaint = new Paint();
		yPaint.setStyle(Paint.Style.FILL);  
		yPaint.setAntiAlias(true); //消除锯齿
		yPaint.setColor(Color.parseColor("#808b98"));
		
		///设置Y数据画笔
		yTxtPaint = new Paint();
		yTxtPaint.setStyle(Paint.Style.FILL);  
		yTxtPaint.setAntiAlias(true); //消除锯齿
		yTxtPaint.setColor(Color.parseColor("#8fc320"));
		yTxtPaint.setTextSize(dp2px(12)); 
		
		///设置折线画笔
		dataPaint = new Paint();
		dataPaint.setStyle(Paint.Style.STROKE);  
		dataPaint.setAntiAlias(true); //消除锯齿
		dataPaint.setColor(Color.parseColor("#8fc320"));
		dataPaint.setStrokeWidth(2);

		///设置选中点背景画笔
		ciclePaint = new Paint();
		ciclePaint.setStyle(Paint.Style.FILL);  
		ciclePaint.setAntiAlias(true); //消除锯齿
		ciclePaint.setColor(Color.parseColor("#e9f2cf"));
		
		///设置点击后提示出的数据
		selectPaint = new Paint();
		selectPaint.setStyle(Paint.Style.FILL_AND_STROKE);  
		selectPaint.setAntiAlias(true); //消除锯齿
		selectPaint.setColor(Color.parseColor("#8fc320"));
		selectPaint.setTextSize(dp2px(14)); 
		
		///设置度数画笔
		dushuPaint = new Paint();
		dushuPaint.setStyle(Paint.Style.FILL);  
		dushuPaint.setAntiAlias(true); //消除锯齿
		dushuPaint.setColor(Color.parseColor("#ffffff"));
		dushuPaint.setTextSize(dp2px(14)); 
		
		///设置度数圆圈画笔
		dushucircle = new Paint();
		dushucircle.setStyle(Paint.Style.STROKE);  
		dushucircle.setAntiAlias(true); //消除锯齿
		dushucircle.setColor(Color.parseColor("#8fc320"));
		dushucircle.setStrokeWidth(1);
		
		///设置底下填充线
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);   
		fillPaint.setColor(Color.parseColor("#8fc320"));
		fillPaint.setAntiAlias(true); //消除锯齿
		fillPaint.setStrokeWidth(12);
		
		///点击后的小图标
		Resources res=getResources();  
		bitmap = BitmapFactory.decodeResource(res,R.drawable.growtriangle);
		month_bitmap = BitmapFactory.decodeResource(res,R.drawable.month_bg);
		score_bitmap = BitmapFactory.decodeResource(res,R.drawable.score_bg);
		
		///设置虚线画笔
		heighPaint = new Paint(); 
		heighPaint.setStyle(Paint.Style.STROKE);   
		heighPaint.setColor(Color.parseColor("#8fc320"));
		heighPaint.setAntiAlias(true); 
		heighPaint.setPathEffect(new DashPathEffect(new float[] {5, 5, 5, 5},1)); 
		/************************2.--画刻度线*************************/
		///画Y轴刻度线
		for(int i = 0; i*YScale < YLength; i++) {
			///画X轴线
			if(i == 0) {
				// The loop only acts when i == 0, so it draws a single horizontal axis at YPoint
				// across the full width.
				canvas.drawLine(0, YPoint - i*YScale, XLength, 
						YPoint - i*YScale, xPaint);
			} 
		}
		
		///画X轴刻度线
		allpoint.clear();
		// Runs while XScale*i < XLength; with the numbers above that is i = 0..5, since 214*5 =
		// 1070 < 1080. An index past XLabel or Data throws, and the empty catch skips that
		// position, so allpoint can hold fewer entries than there are iterations.
		for(int i = 0;XScale*i < XLength;i++){
			try {
				///标签显示
				canvas.drawText(XLabel[i], XPoint+XScale*i-dp2px(12), YPoint + dp2px(17), xPaint);
				
				///保存点(x,y)的值
				PointBean bean = new PointBean();
				// The stored point is the label's position below the axis, not the plotted value,
				// so taps are matched against the labels.
				Point point = new Point(XPoint+XScale*i, YPoint + dp2px(17));
				bean.point = point;
				bean.title = XLabel[i];
				// YCoord returns -999 for text that does not parse, so such a bean gets no value.
				if(i >= 0 && YCoord(Data[i]) != -999) {
					bean.dushu = Data[i];
				}
				allpoint.add(bean);
				dataPoints[i] = new Point(XPoint + XScale*i,((int)YCoord(Data[i])));
			} catch(Exception ex) {
			
			}
		}
		
		/**************************3.--划线***************************/

		if(x == 0f && y == 0f) {
			canvas.drawCircle(x,y,0,  ciclePaint);
		} else {
			canvas.drawBitmap(month_bitmap, x - dp2px(13), y - dp2px(13), ciclePaint); 
			canvas.drawBitmap(bitmap, x - dp2px(3), YLength - dp2px(7), ciclePaint); 
		}
		
		///显示度数
		canvas.drawBitmap(score_bitmap, x - dp2px(21), YCoord(dushu)-dp2px(33), dushuPaint); 
		canvas.drawText(dushu, x - dp2px(14), YCoord(dushu) - dp2px(17), dushuPaint);
		
		//显示日期
		canvas.drawText(data,x - dp2px(12),y, selectPaint);
		
		///画底下一条粗线
		canvas.drawLine(0,YLength - dp2px(2), XLength, YLength - dp2px(2), fillPaint);
		
		///画线
		for(int i = 0; i < unNullList.size();i++) {
			///刻度线
			canvas.drawLine(XPoint + XScale*i,YPoint,XPoint +  XScale*i,YPoint - dp2px(7), yPaint);
			///画度数点
			canvas.drawCircle(XPoint + XScale*i, YCoord(Data[i]),8,dataPaint);
			
			///画虚线
			if(i == unNullList.size() - 1) {
				// At the last kept point, a dashed line runs from XPoint to that point at its
				// height, and the value is written at the left margin.
				Path heigpath = new Path();
				heigpath.moveTo(XPoint, YCoord(Data[i]));
				heigpath.lineTo(XPoint + XScale*(i),YCoord(Data[i]));
				canvas.drawPath(heigpath, heighPaint);
				canvas.drawText(Data[i],dp2px(13),YCoord(Data[i]) + dp2px(3),yTxtPaint);
			}
			
			///画线
			if(i < unNullList.size() - 1) {
				// Each segment joins point i to point i+1 and is inset by 2dp at both ends, toward
				// the radius-8 circles.
				Path linepath = new Path();
				linepath.moveTo(XPoint + XScale*i + dp2px(2), YCoord(Data[i]));
				linepath.lineTo(XPoint + (i + 1)*XScale - dp2px(2), YCoord(Data[i+1]));
				canvas.drawPath(linepath, dataPaint);
			}
			
			
			// On the first pass the first point is selected by default, and postInvalidate then
			// triggers a redraw that shows it; isfirst is then cleared so this happens only once.
			if(i == 0 && isfirst) {
				PointBean bean = allpoint.get(i);
				Point point = bean.point;
				x = point.x;
				y = point.y;
				data = bean.title;
				dushu = bean.dushu;
				this.postInvalidate();
				isfirst = false;
			}
		}
	}
	
	/**
	 * 函数:YCoord
	 * 功能 : 将折线图Y轴上的数值转换成界面上的坐标位置 
	 * 参数 : 要转换的数值
	 * @return 界面上的Y轴点，无法解析时返回-999
	 */
	private float YCoord(String yData) {
		// Maps a value to a screen Y, with every 300 units rising one YScale step above YPoint.
		// With YPoint 854 and YScale 155, "150" gives 854 - 155*0.5 = 776.5.
		float y;
		try {
			y = Float.parseFloat(yData);
			y = YPoint - YScale * (y / 300);	
			return y;
		} catch(Exception ex) {
			return -999;
		}
	}
	
	///点击点的事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is handled, and each of the first unNullList.size() beans is tested; if
		// several squares contain the tap, the last one wins. Returning true keeps the rest of the
		// gesture coming to this view.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:{
				for(int i = 0; i < unNullList.size(); i++) {
					Point point = allpoint.get(i).point;
					RectF rect = pointToRect(point);
					if(rect.contains(event.getX(), event.getY())){
						PointBean bean = allpoint.get(i);
						Point po = bean.point;
						x = po.x;
						y = po.y;
						this.data = bean.title;
						this.dushu = bean.dushu;
						// Clearing isfirst stops onDraw from moving the selection back to the
						// first point.
						isfirst = false;
						this.postInvalidate();
					}
				}
			}
			break;
		}
			
		return true;
	}
	
	/** 把点转换成矩形*/
	private RectF pointToRect(Point p) {
		// RECT_SIZE/2 is integer division giving 37, so the hit area is a 74-pixel square centred
		// on the point.
		return new RectF(p.x - RECT_SIZE/2, p.y - RECT_SIZE / 2,
				p.x + RECT_SIZE / 2, p.y + RECT_SIZE / 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// SetInfo sets XLength to screenWidth, so the wider branch is only reached if XLength
			// is raised afterwards; that width covers every label step plus XPoint and 8dp on each
			// side. The parent's measure specs are ignored, and the height is always half the
			// screen.
			if(XLength > screenWidth) {
				int with = XLabel.length * XScale + XPoint + dp2px(8)*2; 
				this.setMeasuredDimension(with, screenHeight/2);
			} else {
				this.setMeasuredDimension(screenWidth, screenHeight/2);
			}
	}
	
	/**
	 * dp转px
	 */
	private int dp2px(int dpVal){
		// Scales by the display density and truncates, so 14dp at density 2.75 is 38.5 and becomes
		// 38.
		return (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 
				dpVal, getResources().getDisplayMetrics()  );
	}
	
}
