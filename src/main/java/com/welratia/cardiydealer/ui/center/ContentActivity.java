/*
 * Shows one of two fixed text pages, chosen by the int extra "type" on the launching intent. A
 * value of 0, which is also the default when the extra is absent, gives the user agreement, and
 * any other value gives the privacy statement. The @BindView fields are filled by
 * ContentActivity_ViewBinding, and initData then sets the toolbar title and the body text. The
 * left toolbar image closes the screen through onClick.
 */
package com.welratia.cardiydealer.ui.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseActivity;

/**
 * 用户协议 / 隐私保护
 */
public class ContentActivity extends BaseActivity {

    /**
     * 左侧按钮
     */
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    /**
     * 标题
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * 右侧按钮文字
     */
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    /**
     * 右侧按钮图片
     */
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the whole document text; initData replaces its content with a single setText call.
     */
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * The activity itself is the listener registered in bindListener, so its clicks arrive here;
     * ids other than toolbar_left fall through the switch and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
        }
    }

    /**
     * Every id bound in this class is looked up as required in this layout, so each must exist
     * there with the declared view type.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_content;
    }

    /**
     * 绑定监听
     */
    @Override
    public void bindListener() {
        // toolbarLeft stays null until the view binding has run, so this call must come after
        // binding or it throws NullPointerException.
        toolbarLeft.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // A missing extra yields 0, so a launch without "type" shows the user agreement; type=1
        // and type=-1 both take the else branch.
        int modeStatus = getIntent().getIntExtra("type",0);
        if (modeStatus ==0) {
            toolbarTitle.setText("用户协议");
            tvContent.setText("欢迎您使用安行手机APP客户端或访问安行网站（以下简称“安行平台”）。\n" +
                    "\n" +
                    "       本协议是您（以下简称“用户”或“您”）与安行运营方安行信息技术有限公司（以下简称“安行”）之间就安行平台注册、服务等相关事宜所订立的契约。您应当在使用安行平台服务之前认真阅读全部协议内容。如您对协议有任何疑问的，可向安行咨询。但无论您事实上是否在使用安行平台服务之前认真阅读了本协议内容，只要您使用安行平台服务，则本协议即对您产生约束。\n" +
                    "\n" +
                    "　　安行平台有权根据需要不时地制订、修改本协议或各类规则，并以安行平台公示的方式进行公告，不再单独通知您。变更后的协议和规则一经公布后，即时生效。如您不同意相关变更，应当立即停止使用安行平台服务。如果您继续使用，即表示您接受经修订的协议和规则。\n" +
                    "\n" +
                    "安行平台提供服务的最终解释权归安行信息技术有限公司所有。\n" +
                    "\n" +
                    "\n" +
                    "一、服务内容和地位\n" +
                    "\n" +
                    "       1.1 通过安行提供的平台服务，您可在安行客户端上寻找4S店发布的整车销售／二手置换／定期保养／故障维修／汽车保险／事故处理／美容装潢等4S店商品和服务信息（以下简称“店端信息”）、达成交易意向并进行交易、对店端信息进行评价、参加各类活动以及使用其它信息服务及技术服务等。\n" +
                    "\n" +
                    "       1.2 安行平台仅作为用户物色4S店店端信息，选定后就前述信息进行交易并获取与前述信息相关的各类服务信息的平台。安行不涉及用户与4S店因交易而产生的法律关系及法律纠纷，不会且不能牵涉进交易各方的交易当中。\n" +
                    "\n" +
                    "       1.3 安行不能控制或保证4S店店端信息的真实性、合法性、准确性，亦不能控制或保证交易所涉及的产品及服务的质量、安全或合法性，以及相关交易各方在履行协议项下的各项义务的能力。");
        } else {
            // Any non-zero type lands here and shows the privacy statement under this title.
            toolbarTitle.setText("隐私保护");
            tvContent.setText("安行尊重并保护所有用户的个人隐私，本《隐私声明》系对用户隐私保护的许诺，以下文字公开了安行对信息收集和使用的情况。本《隐私声明》还在不断调整和补充中，随着安行服务范围的扩大，我们会随时对其进行更新。请注意，在您同意安行用户协议（以下简称“用户协议”）之时，您已经同意我们按照本《隐私声明》来使用和披露您的个人信息。本《隐私声明》的全部条款属于该协议的一部份。如对本《隐私声明》或相关事宜有任何问题，请通过service@anxing.example与我们联系。\n" +
                    "\n" +
                    "\n" +
                    "一、隐私信息\n" +
                    "\n" +
                    "      我们提供服务时，可能会收集、储存和使用下列与您有关的信息。如果您无法提供相关信息，可能无法注册成为我们的用户或无法享受我们提供的某些服务，或者无法达到相关服务拟达到的效果。\n" +
                    "\n" +
                    "      1.1个人信息\n" +
                    "\n" +
                    "      当您在注册为会员时，我们会要求您填写个人信息和车辆信息。要求提供您的真实姓名、性别和收货地址相关信息，我们通过注册信息来获得会员的统计资料。我们将会用这些统计数据来给我们的会员分类，例如服务半径等，以便有针对性地向我们的会员提供优异的服务机会。\n" +
                    "\n" +
                    "     1.2车辆信息\n" +
                    "\n" +
                    "      当您开始使用我们的服务时，我们会要求您添加个人所属的车辆信息。车辆信息要求提供车牌号、车架号、车型等必填信息，我们收集这部分信息来智能匹配和认证车辆履历信息，以便为您提供诸如智能保养、专属客服等服务。进一步完善其它车型附属信息，有助于您获得智能续保、业务提醒等其它便捷的服务。\n" +
                    "\n" +
                    "      1.3交易行为\n" +
                    "\n" +
                    "      您进行交易时，我们会在您的授权下取得您的实时定位，这样做只是出于服务便捷性考虑。我们还将跟踪全天的平台访问数据，以此来反映平台流量，并以此为我们未来的发展制定计划（例如，增加服务器等）。");
        }

    }
}
