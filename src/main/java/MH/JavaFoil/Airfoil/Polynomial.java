package MH.JavaFoil.Airfoil;

/**
 * A sum of powers y = a[0] x^p[0] + a[1] x^p[1] + ... whose first coefficient is given and whose
 * others are fitted to conditions on y and its derivatives; shared by the polynomial section types.
 */
class Polynomial
{
	final double[] p;
	final double[] a;

	// Conditions are triples (x, order of the derivative, value), one for each free coefficient.
	Polynomial(double[] Powers, double a0, double... Conditions)
	{
		p = Powers;
		int n = Conditions.length / 3;
		double[][] A = new double[n][n + 1];
		for (int i = 0; i < n; i++)
		{
			double dX = Conditions[3 * i];
			int nOrder = (int) Conditions[3 * i + 1];
			for (int j = 0; j < n; j++)
				A[i][j] = term(p[j + 1], dX, nOrder);
			A[i][n] = Conditions[3 * i + 2] - a0 * term(p[0], dX, nOrder);
		}
		a = new double[n + 1];
		a[0] = a0;
		System.arraycopy(solve(A), 0, a, 1, n);
	}

	// the value at x
	double value(double x)
	{
		double dY = 0;
		for (int j = 0; j < a.length; j++)
			dY += a[j] * term(p[j], x, 0);
		return dY;
	}

	// derivative of x^dPower; zero once it has used up an integer power (also at x = 0)
	private static double term(double dPower, double x, int nOrder)
	{
		double dFactor = 1;
		for (int i = 0; i < nOrder; i++)
			dFactor *= dPower - i;
		return dFactor == 0 ? 0 : dFactor * Math.pow(x, dPower - nOrder);
	}

	// solves the augmented system [A | b] by Gauss elimination with partial pivoting
	private static double[] solve(double[][] A)
	{
		int n = A.length;
		for (int k = 0; k < n; k++)
		{
			int nPivot = k;
			for (int i = k + 1; i < n; i++)
				if (Math.abs(A[i][k]) > Math.abs(A[nPivot][k]))
					nPivot = i;
			double[] dRow = A[k];
			A[k] = A[nPivot];
			A[nPivot] = dRow;
			for (int i = k + 1; i < n; i++)
			{
				double dFactor = A[i][k] / A[k][k];
				for (int j = k; j <= n; j++)
					A[i][j] -= dFactor * A[k][j];
			}
		}
		double[] x = new double[n];
		for (int k = n - 1; k >= 0; k--)
		{
			double dSum = A[k][n];
			for (int j = k + 1; j < n; j++)
				dSum -= A[k][j] * x[j];
			x[k] = dSum / A[k][k];
		}
		return x;
	}
}
