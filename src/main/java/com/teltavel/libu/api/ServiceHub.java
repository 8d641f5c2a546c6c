package com.teltavel.libu.api;

import c.m;

import com.teltavel.libu.api2.BookApi;
import com.teltavel.libu.api2.ConfigApi;
import com.teltavel.libu.api2.ExpenseApi;
import com.teltavel.libu.api2.ExpenseTypeApi;
import com.teltavel.libu.api2.HuangliApi;
import com.teltavel.libu.api2.IncomeApi;
import com.teltavel.libu.api2.InvitationApi;
import com.teltavel.libu.api2.LiveExpenseApi;
import com.teltavel.libu.api2.LiveExpenseTypeApi;
import com.teltavel.libu.api2.LiveIncomeApi;
import com.teltavel.libu.api2.LiveIncomeTypeApi;
import com.teltavel.libu.api2.ScoreApi;
import com.teltavel.libu.api2.SearchApi;
import com.teltavel.libu.api2.SignInApi;
import com.teltavel.libu.api2.UserApi;
import com.teltavel.libu.api2.VersionApi;

public class ServiceHub {
	private static final ServiceHub instance = new ServiceHub();
	private m retrofit;
	private UserApi userApi;
	private BookApi bookApi;
	private ExpenseApi expenseApi;
	private ExpenseTypeApi expenseTypeApi;
	private LiveExpenseTypeApi liveExpenseTypeApi;
	private LiveIncomeTypeApi liveIncomeTypeApi;
	private LiveExpenseApi liveExpenseApi;
	private LiveIncomeApi liveIncomeApi;
	private ScoreApi scoreApi;
	private InvitationApi invitationApi;
	private IncomeApi incomeApi;
	private SignInApi signInApi;
	private VersionApi versionApi;
	private SearchApi searchApi;
	private HuangliApi huangliApi;
	private ConfigApi configApi;
    
	public static ServiceHub getInstance() {
		return instance;
	}
	
	private ServiceHub() {
		retrofit = new m.a_2()
				.bO("https://api.example")
				.a(c.a.a.a_2.Ag())
				.Ac();
	}
	
	public UserApi getUserApi() {
		if (userApi == null) {
			userApi = retrofit.n(UserApi.class);
		}
		return userApi;
	}

	public BookApi getBookApi() {
		if (bookApi == null) {
			bookApi = retrofit.n(BookApi.class);
		}
		return bookApi;
	}

	public ExpenseApi getExpenseApi() {
		if (expenseApi == null) {
			expenseApi = retrofit.n(ExpenseApi.class);
		}
		return expenseApi;
	}

	public ExpenseTypeApi getExpenseTypeApi() {
		if (expenseTypeApi == null) {
			expenseTypeApi = retrofit.n(ExpenseTypeApi.class);
		}
		return expenseTypeApi;
	}

	public LiveExpenseTypeApi getLiveExpenseTypeApi() {
		if (liveExpenseTypeApi == null) {
			liveExpenseTypeApi = retrofit.n(LiveExpenseTypeApi.class);
		}
		return liveExpenseTypeApi;
	}

	public LiveIncomeTypeApi getLiveIncomeTypeApi() {
		if (liveIncomeTypeApi == null) {
			liveIncomeTypeApi = retrofit.n(LiveIncomeTypeApi.class);
		}
		return liveIncomeTypeApi;
	}

	public LiveExpenseApi getLiveExpenseApi() {
		if (liveExpenseApi == null) {
			liveExpenseApi = retrofit.n(LiveExpenseApi.class);
		}
		return liveExpenseApi;
	}

	public LiveIncomeApi getLiveIncomeApi() {
		if (liveIncomeApi == null) {
			liveIncomeApi = retrofit.n(LiveIncomeApi.class);
		}
		return liveIncomeApi;
	}

	public ScoreApi getScoreApi() {
		if (scoreApi == null) {
			scoreApi = retrofit.n(ScoreApi.class);
		}
		return scoreApi;
	}

	public InvitationApi getInvitationApi() {
		if (invitationApi == null) {
			invitationApi = retrofit.n(InvitationApi.class);
		}
		return invitationApi;
	}

	public IncomeApi getIncomeApi() {
		if (incomeApi == null) {
			incomeApi = retrofit.n(IncomeApi.class);
		}
		return incomeApi;
	}

	public SignInApi getSignInApi() {
		if (signInApi == null) {
			signInApi = retrofit.n(SignInApi.class);
		}
		return signInApi;
	}

	public VersionApi getVersionApi() {
		if (versionApi == null) {
			versionApi = retrofit.n(VersionApi.class);
		}
		return versionApi;
	}

	public SearchApi getSearchApi() {
		if (searchApi == null) {
			searchApi = retrofit.n(SearchApi.class);
		}
		return searchApi;
	}

	public HuangliApi getHuangliApi() {
		if (huangliApi == null) {
			huangliApi = retrofit.n(HuangliApi.class);
		}
		return huangliApi;
	}

	public ConfigApi getConfigApi() {
		if (configApi == null) {
			configApi = retrofit.n(ConfigApi.class);
		}
		return configApi;
	}
}
