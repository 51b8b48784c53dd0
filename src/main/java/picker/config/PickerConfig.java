/*
 * Collects the settings for an options or time picker as public fields with ready defaults; the
 * constructor chooses only the layout resource and callers assign everything else directly before
 * use.
 */
package picker.config;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;

import java.util.Calendar;

import com.bigkoo.pickerview.R;

public class PickerConfig {

    public OnTimeSelectListener timeSelectListener;

    public ViewGroup contentContainer;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public CustomListener customListener;

    public Context context;

    public View.OnClickListener clickListener;

    //自定义布局添加
    public int layoutRes;

    //标题
    public String titleText;

    public boolean showTitle = false;

    //文字的大小
    public int textSize;

    public boolean cyclic;

    public boolean isLunar = false;

    //年月日循环
    public boolean isCyclicYear = false;
    public boolean isCyclicMonth = false;

    /**
     * Defaults show the year, month and day columns and hide hour, minute and second.
     */
    public boolean[] dateFlags = {true ,true, true, false, false, false};//{year,month,day,hour,min,sec}

    //默认选中项
    public Calendar selectedDate;
    //开始时间
    public Calendar startDate;
    //终止时间
    public Calendar endDate;
    //开始年
    public int startYear;
    //结束年
    public int endYear;

    //是否显示分割线
    public boolean isDividerVisible = false;
    //设置分割线的颜色
    public int dividerColor = 0xFF057DFF;
    //设置分割线的类型
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    //设置分割线之间的文字的颜色
    public int centerTextColor = 0xFF057DFF;
    //设置分割线以外文字的颜色
    public int outerTextColor=0xff000000;
    /**
     * Colour fields hold ARGB ints, e.g. 0xFFFFFFFF is opaque white and 0xFFF5F5F5 an opaque light
     * grey.
     */
    public int backgroundColor = 0xFFFFFFFF;
    public int dialogBackgroundColor = 0xFFF5F5F5;
    //行间距
    public float lineSpacingMultiplier = 1.6F;
    //条目偏移量
    public int itemOffset;
    /**
     * visibleItemCount and the offsets have no initializer, so they start at 0.
     */
    public int visibleItemCount;
    public boolean isLabelVisible = false;
    //x轴偏移量
    public int xOffset;
    //y轴偏移量
    public int yOffset;
    //z轴偏移量
    public int zOffset;

    /**
     * The text and label fields start null.
     */
    public String cancelText;
    public String hourLabel;
    public String submitText;
    public String minuteLabel;
    public String secondLabel;
    public String monthLabel;
    public String yearLabel;
    public String dayLabel;
    /**
     * Gravity fields use android.view.Gravity constants and default to CENTER.
     */
    public int titleGravity = Gravity.CENTER;
    public int submitTextSize = 18;
    public int cancelTextSize = 18;
    public int titleColor = 0xFFA8A8A8;
    public int gravity = Gravity.CENTER;
    public int cancelColor = 0xffD5D5D5;
    public int submitColor = 0xFF2A2A2A;
    public int titleBackgroundColor = 0xFFFFFFFF; //标题栏背景色

    /**
     * isDialog starts true and isTouchOutside starts false.
     */
    public boolean isDialog = true;
    public boolean isTouchOutside = false;
    /**
     * Text uses the monospace typeface unless replaced.
     */
    public Typeface typeface = Typeface.MONOSPACE;

    /**
     * Type 1 selects the options layout; any other value, e.g. 2, selects the time layout, though
     * layoutRes stays public and can be reassigned later.
     */
    public PickerConfig(int type) {
        super();
        this.layoutRes = type == 1 ? R.layout.pickerview_options : R.layout.pickerview_time;
    }

}
